package app.permission;

import android.app.Activity;
import android.app.FragmentManager;

import com.mingyuers.permission.FragmentAttachCallback;
import com.mingyuers.permission.PermissionCallback;

public abstract class PermissionRequester {

  /**
   * One fragment is reused by the requests; a request made while it is still added gets a new one.
   */
  private static PermissionFragment fragment;

  public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
    if (fragment == null || fragment.isAdded()) {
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
