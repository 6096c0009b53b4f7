/*
 * Looks up the RecyclerView for rvDeficiencies when the fragment binds and nulls that field on
 * unbind; a second unbind throws IllegalStateException because target is already cleared.
 */
package com.prilalia.deficiencies.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalia.deficiencies.R;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.rvDeficiencies = Utils.findRequiredViewAsType(source, R.id.rvDeficiencies, "field 'rvDeficiencies'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeficiencies = null;
  }
}
