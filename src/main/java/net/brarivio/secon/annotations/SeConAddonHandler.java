package net.brarivio.secon.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.brarivio.secon.enums.AddonPriority;

/**
 * This annotation is used to mark a class as SeConAddon type
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface SeConAddonHandler {

	/**
	 * Set the future priority of the Addon
	 * 
	 * @return
	 */
	AddonPriority priority() default AddonPriority.NORMAL; // Default Priority

}
