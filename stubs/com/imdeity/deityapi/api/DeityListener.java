// Stand-in for the DeityAPI plug-in framework (stubs/): only the members that SeCon calls.
package com.imdeity.deityapi.api;

import org.bukkit.event.Listener;

/** Base class of SeCon's listeners. */
public class DeityListener implements Listener {
}
