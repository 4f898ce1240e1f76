/*
 * Holds typed references to the eleven child views of the romb_acti layout, so callers use them
 * without their own lookups. These are seven AppCompatImageView fields, two ImageView fields, a
 * ConstraintLayout and a TextView. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or from bind directly on a tree already inflated. bind checks the
 * ids in field order and stops at the first lookup that returns null.
 */
package ere.nmodzz89.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ere.nmodzz89.R;

public final class RombActiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView app;

  @NonNull
  public final AppCompatImageView app2;

  @NonNull
  public final AppCompatImageView app3;

  @NonNull
  public final AppCompatImageView app4;

  @NonNull
  public final AppCompatImageView app5;

  @NonNull
  public final AppCompatImageView app6;

  /**
   * No app7 field exists; the lookups go from app6 straight to app8.
   */
  @NonNull
  public final AppCompatImageView app8;

  @NonNull
  public final ImageView imgl;

  @NonNull
  public final ImageView imgr;

  @NonNull
  public final ConstraintLayout layoutload;

  @NonNull
  public final TextView textView;

  /**
   * Private; arguments arrive in the same order in which bind looks them up.
   */
  private RombActiBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView app,
      @NonNull AppCompatImageView app2, @NonNull AppCompatImageView app3,
      @NonNull AppCompatImageView app4, @NonNull AppCompatImageView app5,
      @NonNull AppCompatImageView app6, @NonNull AppCompatImageView app8, @NonNull ImageView imgl,
      @NonNull ImageView imgr, @NonNull ConstraintLayout layoutload, @NonNull TextView textView) {
    this.rootView = rootView;
    this.app = app;
    this.app2 = app2;
    this.app3 = app3;
    this.app4 = app4;
    this.app5 = app5;
    this.app6 = app6;
    this.app8 = app8;
    this.imgl = imgl;
    this.imgr = imgr;
    this.layoutload = layoutload;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as its concrete ConstraintLayout type, narrowing the View that the
    // ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static RombActiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and returned
    // unattached, leaving its placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RombActiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets parent-derived layout params apply,
    // while adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.romb_acti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RombActiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id names the first one that is missing.
    int id;
    // Each null lookup breaks out of this block, so the code after it runs only on failure, and
    // the return inside it runs only when all eleven views exist.
    missingId: {
      id = R.id.app;
      AppCompatImageView app = rootView.findViewById(id);
      if (app == null) {
        break missingId;
      }

      id = R.id.app2;
      AppCompatImageView app2 = rootView.findViewById(id);
      if (app2 == null) {
        break missingId;
      }

      id = R.id.app3;
      AppCompatImageView app3 = rootView.findViewById(id);
      if (app3 == null) {
        break missingId;
      }

      id = R.id.app4;
      AppCompatImageView app4 = rootView.findViewById(id);
      if (app4 == null) {
        break missingId;
      }

      id = R.id.app5;
      AppCompatImageView app5 = rootView.findViewById(id);
      if (app5 == null) {
        break missingId;
      }

      id = R.id.app6;
      AppCompatImageView app6 = rootView.findViewById(id);
      if (app6 == null) {
        break missingId;
      }

      id = R.id.app8;
      AppCompatImageView app8 = rootView.findViewById(id);
      if (app8 == null) {
        break missingId;
      }

      id = R.id.imgl;
      ImageView imgl = rootView.findViewById(id);
      if (imgl == null) {
        break missingId;
      }

      id = R.id.imgr;
      ImageView imgr = rootView.findViewById(id);
      if (imgr == null) {
        break missingId;
      }

      id = R.id.layoutload;
      ConstraintLayout layoutload = rootView.findViewById(id);
      if (layoutload == null) {
        break missingId;
      }

      id = R.id.textView;
      // findViewById is generic, so a layout element of a different type than TextView fails with
      // ClassCastException on this assignment rather than returning null.
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new RombActiBinding((ConstraintLayout) rootView, app, app2, app3, app4, app5, app6,
          app8, imgl, imgr, layoutload, textView);
    }
    // Example: if imgr and textView were both absent, checking stops at imgr, and the thrown
    // NullPointerException names only that resource, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
