// Stand-in for androidx.viewbinding.ViewBinding, which no registry here serves: the one method that
// the binding classes in ere.nmodzz89.databinding implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
