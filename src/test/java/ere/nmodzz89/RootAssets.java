/*
 * Shadows AssetManager's native list call: it takes the names from ShadowArscAssetManager14 and,
 * for the empty root path only, keeps each name's first path segment once.
 */
package ere.nmodzz89;

import android.content.res.AssetManager;
import java.io.IOException;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric lists the path of every asset for the root, where Android lists the root's own
 * entries (DetailsFragment looks for "switch" among them): this gives the root's entries.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class RootAssets extends ShadowArscAssetManager14 {
  @Implementation
  protected static String[] nativeList(long ptr, String path) throws IOException {
    String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
    if (names == null || !path.isEmpty()) {
      return names;
    }
    // For example, switch/forest.mcpack and switch/desert.mcpack both become switch, listed once.
    return Arrays.stream(names).map(name -> name.split("/")[0]).distinct().toArray(String[]::new);
  }
}
