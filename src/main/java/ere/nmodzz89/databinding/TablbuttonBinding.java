/*
 * Wraps the tablbutton layout, whose ConstraintLayout root holds a single required TextView named
 * taobao. inflate creates the tree and passes it to bind, which either returns the holder or
 * throws when taobao is absent.
 */
package ere.nmodzz89.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ere.nmodzz89.R;

public final class TablbuttonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taobao;

  private TablbuttonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView taobao) {
    this.rootView = rootView;
    this.taobao = taobao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, parent only supplies layout params here; the view is added to
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.tablbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablbuttonBinding bind(@NonNull View rootView) {
    // Looks up the required view; id names it if it is missing.
    int id;
    missingId: {
      id = R.id.taobao;
      TextView taobao = rootView.findViewById(id);
      if (taobao == null) {
        break missingId;
      }

      // Succeeds only when rootView is a ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new TablbuttonBinding((ConstraintLayout) rootView, taobao);
    }
    // With only one lookup, a failure always names taobao, giving a message ending in id/taobao.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
