/*
 * Wraps the recycle_itema layout so callers reach its seven child views through typed final fields
 * instead of repeated lookups. Both inflate overloads inflate the layout and hand the root to
 * bind. bind finds every child by id in alphabetical field order, then either builds the holder or
 * throws, naming the first absent view. The instance only stores references, and getRoot returns
 * the ConstraintLayout the views were found under.
 */
package ere.nmodzz89.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ere.nmodzz89.R;

public final class RecycleItemaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cartinka;

  @NonNull
  public final AppCompatImageView clacat;

  @NonNull
  public final TextView ima;

  @NonNull
  public final AppCompatImageView left;

  @NonNull
  public final TextView opisanie;

  @NonNull
  public final AppCompatImageView right;

  @NonNull
  public final Guideline sssdf;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RecycleItemaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cartinka, @NonNull AppCompatImageView clacat,
      @NonNull TextView ima, @NonNull AppCompatImageView left, @NonNull TextView opisanie,
      @NonNull AppCompatImageView right, @NonNull Guideline sssdf) {
    this.rootView = rootView;
    this.cartinka = cartinka;
    this.clacat = clacat;
    this.ima = ima;
    this.left = left;
    this.opisanie = opisanie;
    this.right = right;
    this.sssdf = sssdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, while
    // false keeps it from attaching; attaching happens just below, and only when asked.
    View root = inflater.inflate(R.layout.recycle_itema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id names the first one that is missing.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the throw,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.cartinka;
      AppCompatImageView cartinka = rootView.findViewById(id);
      if (cartinka == null) {
        break missingId;
      }

      id = R.id.clacat;
      AppCompatImageView clacat = rootView.findViewById(id);
      if (clacat == null) {
        break missingId;
      }

      id = R.id.ima;
      TextView ima = rootView.findViewById(id);
      if (ima == null) {
        break missingId;
      }

      id = R.id.left;
      AppCompatImageView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.opisanie;
      TextView opisanie = rootView.findViewById(id);
      if (opisanie == null) {
        break missingId;
      }

      id = R.id.right;
      AppCompatImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.sssdf;
      Guideline sssdf = rootView.findViewById(id);
      if (sssdf == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RecycleItemaBinding((ConstraintLayout) rootView, cartinka, clacat, ima, left,
          opisanie, right, sssdf);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing opisanie
    // is reported with a name ending in id/opisanie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
