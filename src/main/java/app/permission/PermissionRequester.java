package app.permission;

import android.app.Activity;
import android.app.FragmentManager;

import com.mingyuers.permission.FragmentAttachCallback;
import com.mingyuers.permission.PermissionCallback;

public abstract class PermissionRequester {

  /**
   * One fragment is shared by every request; each call replaces its callbacks, so only the most
   * recent caller's callback receives results.
   */
  private static PermissionFragment fragment;

  public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
    if (fragment == null) {
      fragment = new PermissionFragment();
    }
    // The permissions are requested once the fragment is attached to the activity.
    fragment.setAttachCallback(new FragmentAttachCallback() {
      @Override
      public void onAttach() {
        fragment.askPermissions(permissions);
      }
    });
    // The result callback is set before the add commits, so it is in place when the attach
    // callback starts the request.
    fragment.setPermissionCallback(callback);
    FragmentManager fm = activity.getFragmentManager();
    fm.beginTransaction().add(fragment, "permissionFragment@777").commit();
  }
}
