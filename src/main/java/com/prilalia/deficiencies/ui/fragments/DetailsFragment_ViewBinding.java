/*
 * Finds each bound view in the inflated layout, assigns it to the fragment, and attaches debounced
 * click listeners that call photo, previousImage and nextImage. unbind reverses this by nulling
 * the fragment's view fields and detaching the three listeners, and it may run only once.
 */
package com.prilalia.deficiencies.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalia.deficiencies.R;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  /**
   * The clicked views are kept apart from the target's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View previousImageView;

  private View nextImageView;

  private View photoView;

  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view has the wrong type.
    target.srlDetails = Utils.findRequiredViewAsType(source, R.id.srlDetails, "field 'srlDetails'", SwipeRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    // ivPhoto is both a field and a click target, so it is found once as a plain View and then
    // cast, which makes the same instance get the listener.
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'photo'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    photoView = view;
    // DebouncingOnClickListener ignores a repeat click that comes in quick succession, so a double
    // tap calls photo() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious' and method 'previousImage'");
    target.btnPrevious = Utils.castView(view, R.id.btnPrevious, "field 'btnPrevious'", Button.class);
    previousImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'nextImage'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextImage();
      }
    });
    target.rvDeficiencies = Utils.findRequiredViewAsType(source, R.id.rvDeficiencies, "field 'rvDeficiencies'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlDetails = null;
    target.tvName = null;
    target.tvText = null;
    target.ivPhoto = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.rvDeficiencies = null;

    // Listeners are cleared after the fields, so the views keep no reference back to the fragment.
    photoView.setOnClickListener(null);
    photoView = null;
    previousImageView.setOnClickListener(null);
    previousImageView = null;
    nextImageView.setOnClickListener(null);
    nextImageView = null;
  }
}
