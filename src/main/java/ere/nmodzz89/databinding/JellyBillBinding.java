/*
 * Gives typed access to the eight child views of the jelly_bill layout and to its FrameLayout
 * root. inflate builds the view tree and hands it to bind. bind looks up each view by id and
 * creates the binding only when all of them are found. Otherwise it throws, naming the first id it
 * could not find. Because the constructor only ever receives found views, callers use the public
 * final fields without null checks.
 */
package ere.nmodzz89.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ere.nmodzz89.R;

/**
 * Holds the views of the jelly_bill layout, the paywall. bind either fills every field or throws.
 */
public final class JellyBillBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to FrameLayout, so the layout's root element has
   * to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView jam;

  @NonNull
  public final FrameLayout jlFrame;

  @NonNull
  public final TextView jlFul;

  @NonNull
  public final ImageView jlGif;

  @NonNull
  public final TextView jlPrivacy;

  @NonNull
  public final TextView jlTerms;

  @NonNull
  public final TextView jlTit;

  @NonNull
  public final ProgressBar jld;

  private JellyBillBinding(@NonNull FrameLayout rootView, @NonNull VideoView jam,
      @NonNull FrameLayout jlFrame, @NonNull TextView jlFul, @NonNull ImageView jlGif,
      @NonNull TextView jlPrivacy, @NonNull TextView jlTerms, @NonNull TextView jlTit,
      @NonNull ProgressBar jld) {
    this.rootView = rootView;
    this.jam = jam;
    this.jlFrame = jlFrame;
    this.jlFul = jlFul;
    this.jlGif = jlGif;
    this.jlPrivacy = jlPrivacy;
    this.jlTerms = jlTerms;
    this.jlTit = jlTit;
    this.jld = jld;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JellyBillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters from a parent are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JellyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards. attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.jelly_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JellyBillBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id names the first one that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the view that was missing.
    missingId: {
      id = R.id.jam;
      VideoView jam = rootView.findViewById(id);
      if (jam == null) {
        break missingId;
      }

      id = R.id.jlFrame;
      FrameLayout jlFrame = rootView.findViewById(id);
      if (jlFrame == null) {
        break missingId;
      }

      id = R.id.jlFul;
      TextView jlFul = rootView.findViewById(id);
      if (jlFul == null) {
        break missingId;
      }

      id = R.id.jlGif;
      ImageView jlGif = rootView.findViewById(id);
      if (jlGif == null) {
        break missingId;
      }

      id = R.id.jlPrivacy;
      TextView jlPrivacy = rootView.findViewById(id);
      if (jlPrivacy == null) {
        break missingId;
      }

      id = R.id.jlTerms;
      TextView jlTerms = rootView.findViewById(id);
      if (jlTerms == null) {
        break missingId;
      }

      id = R.id.jlTit;
      TextView jlTit = rootView.findViewById(id);
      if (jlTit == null) {
        break missingId;
      }

      id = R.id.jld;
      ProgressBar jld = rootView.findViewById(id);
      if (jld == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root view is not a FrameLayout.
      return new JellyBillBinding((FrameLayout) rootView, jam, jlFrame, jlFul, jlGif, jlPrivacy,
          jlTerms, jlTit, jld);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message
    // identifies the view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
