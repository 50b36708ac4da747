/*
 * Injects lazily on the first broadcast, using double-checked locking so that concurrent onReceive
 * calls inject at most once.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import de.elridor.utils.notifications.HeadsUpNotificationActionReceiver;
import de.elridor.utils.notifications.HeadsUpNotificationActionReceiver_GeneratedInjector;

/**
 * Hilt base of HeadsUpNotificationActionReceiver: the first onReceive injects the receiver's
 * fields from the application's singleton component, so subclasses call super.onReceive before
 * reading them.
 */
public abstract class BaseNotificationReceiver extends BroadcastReceiver {
  /**
   * Volatile, so a flag set inside the lock is seen by threads that check it outside the lock.
   */
  private volatile boolean injected = false;

  /**
   * A private lock object, so no outside code can synchronize on the same monitor.
   */
  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Checked again because another thread may have injected while this one waited for the
        // lock.
        if (!injected) {
          ((HeadsUpNotificationActionReceiver_GeneratedInjector)
              BroadcastReceiverComponentManager.generatedComponent(context))
              .injectHeadsUpNotificationActionReceiver(
                  UnsafeCasts.<HeadsUpNotificationActionReceiver>unsafeCast(this));
          // Set only after injection returns; if it throws, the flag stays false and the next
          // onReceive tries again.
          injected = true;
        }
      }
    }
  }
}
