/*
 * A Runnable that delivers a preference-change notification to every listener in the set. It is
 * built with the holder, the listener set and the key collection, then does all of its calls
 * inside run on whichever thread executes it. Each call passes holder.preferences and one key.
 */
package policy.prefs;

import android.content.SharedPreferences;

import i.p.b.prefs.PrefsHolder;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class NotifyListenersTask
  implements Runnable
{
  public final PrefsHolder holder;
  public final Set<SharedPreferences.OnSharedPreferenceChangeListener> listeners;
  public final Collection<String> keys;
  
  public NotifyListenersTask(PrefsHolder holder, Set<SharedPreferences.OnSharedPreferenceChangeListener> listeners, Collection<String> keys)
  {
    this.holder = holder;
    this.listeners = listeners;
    this.keys = keys;
  }
  
  @Override
  public final void run()
  {
    PrefsHolder holder = this.holder;
    Set<SharedPreferences.OnSharedPreferenceChangeListener> listeners = this.listeners;
    Collection<String> keys = this.keys;
    // Listeners form the outer loop and keys the inner one. With listeners A and B and keys k1 and
    // k2, the calls run A-k1, A-k2, B-k1, B-k2. An empty key collection makes no calls at all.
    Iterator<SharedPreferences.OnSharedPreferenceChangeListener> listenerIterator = listeners.iterator();
    while (listenerIterator.hasNext())
    {
      SharedPreferences.OnSharedPreferenceChangeListener listener = listenerIterator.next();
      // A null key collection means every preference may have changed
      if (keys == null) {
        listener.onSharedPreferenceChanged(holder.preferences, null);
      } else {
        for (Iterator<String> keyIterator = keys.iterator(); keyIterator.hasNext();)
        {
          String key = keyIterator.next();
          listener.onSharedPreferenceChanged(holder.preferences, key);
        }
      }
    }
  }
}
