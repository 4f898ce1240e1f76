/*
 * Gives typed access to the twelve child views of the romb_itrpto_file layout, whose root is a
 * ScrollView. The views are eight AppCompatImageView fields, two TextView fields, one Button and
 * one Guideline. inflate builds the view tree and delegates to bind. bind resolves each id in
 * alphabetical field order and throws on the first one missing, so an instance exists only when
 * all twelve were found.
 */
package ere.nmodzz89.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ere.nmodzz89.R;

public final class RombItrptoFileBinding implements ViewBinding {
  /**
   * The root type is ScrollView here; getRoot, the constructor and the cast in bind all depend on
   * it, so changing the layout's root element means changing all of them together.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView awwro22;

  @NonNull
  public final TextView bodyDTitle;

  @NonNull
  public final AppCompatImageView faverit;

  @NonNull
  public final Button knopka;

  @NonNull
  public final AppCompatImageView left;

  @NonNull
  public final AppCompatImageView nazad;

  @NonNull
  public final AppCompatImageView photoContainer;

  @NonNull
  public final AppCompatImageView right;

  /**
   * A Guideline positions other views but draws nothing; it is still a required lookup, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline sssdf;

  @NonNull
  public final AppCompatImageView top;

  @NonNull
  public final AppCompatImageView topb;

  @NonNull
  public final TextView trxtopisan;

  /**
   * Private: every instance comes through bind, which ensures the non-null contract the
   * annotations declare.
   */
  private RombItrptoFileBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView awwro22, @NonNull TextView bodyDTitle,
      @NonNull AppCompatImageView faverit, @NonNull Button knopka,
      @NonNull AppCompatImageView left, @NonNull AppCompatImageView nazad,
      @NonNull AppCompatImageView photoContainer, @NonNull AppCompatImageView right,
      @NonNull Guideline sssdf, @NonNull AppCompatImageView top, @NonNull AppCompatImageView topb,
      @NonNull TextView trxtopisan) {
    this.rootView = rootView;
    this.awwro22 = awwro22;
    this.bodyDTitle = bodyDTitle;
    this.faverit = faverit;
    this.knopka = knopka;
    this.left = left;
    this.nazad = nazad;
    this.photoContainer = photoContainer;
    this.right = right;
    this.sssdf = sssdf;
    this.top = top;
    this.topb = topb;
    this.trxtopisan = trxtopisan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RombItrptoFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RombItrptoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false supplies layout params without adding the view; the
    // add below happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.romb_itrpto_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RombItrptoFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id names the first one that is missing.
    int id;
    missingId: {
      id = R.id.awwro22;
      AppCompatImageView awwro22 = rootView.findViewById(id);
      if (awwro22 == null) {
        break missingId;
      }

      id = R.id.bodyDTitle;
      TextView bodyDTitle = rootView.findViewById(id);
      if (bodyDTitle == null) {
        break missingId;
      }

      id = R.id.faverit;
      AppCompatImageView faverit = rootView.findViewById(id);
      if (faverit == null) {
        break missingId;
      }

      id = R.id.knopka;
      // knopka is the only Button here; if the layout element is of another type, this assignment
      // throws ClassCastException instead of reaching the null check.
      Button knopka = rootView.findViewById(id);
      if (knopka == null) {
        break missingId;
      }

      id = R.id.left;
      AppCompatImageView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.nazad;
      AppCompatImageView nazad = rootView.findViewById(id);
      if (nazad == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      AppCompatImageView photoContainer = rootView.findViewById(id);
      if (photoContainer == null) {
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

      id = R.id.top;
      AppCompatImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topb;
      AppCompatImageView topb = rootView.findViewById(id);
      if (topb == null) {
        break missingId;
      }

      id = R.id.trxtopisan;
      TextView trxtopisan = rootView.findViewById(id);
      if (trxtopisan == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a ScrollView, which keeps getRoot's return type
      // accurate.
      return new RombItrptoFileBinding((ScrollView) rootView, awwro22, bodyDTitle, faverit, knopka,
          left, nazad, photoContainer, right, sssdf, top, topb, trxtopisan);
    }
    // id holds the last id tried, which is the one whose lookup failed; for example, a missing
    // trxtopisan gives a resource name ending in id/trxtopisan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
