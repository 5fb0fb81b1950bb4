/*
 * Holds only test, an instance method whose body does nothing.
 */
package net.brarivio.secon.utils;

public class InventoryUtils {
	public void test(){
		
	}
}
