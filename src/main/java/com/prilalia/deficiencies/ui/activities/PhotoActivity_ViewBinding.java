/*
 * Assigns PhotoActivity's mImage from the layout by ID and clears it on unbind; a second unbind
 * throws because target is nulled the first time.
 */
package com.prilalia.deficiencies.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalia.deficiencies.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    // Throws if R.id.image is absent or is not an ImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
