package net.brarivio.secon.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.brarivio.secon.enums.CommandType;

/**
 * This annotation is used to flag a method as command invocation method
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface SeConCommandHandler {

	/**
	 * Sets additional permissions for this command.
	 * <br>This can be handled with the hasPermission method e.g.
	 */
	String additionalPerms() default "";

	/**
	 * Sets an additional aliases, separated by a comma
	 * 
	 * @return
	 */
	String aliases() default "";

	/**
	 * Set the help message for this command
	 * 
	 * @return
	 */
	String help() default "no help";

	/**
	 * Set the name for this command
	 * 
	 * @return
	 */
	String name();

	/**
	 * Set the information, if this command overrides help
	 * 
	 * @return
	 */
	boolean overrideHelp() default false;

	// Set the permission for this command
	String permission() default "op"; // Optional Permission

	// Set the type of this command
	CommandType type() default CommandType.ALL; // Default type ALL
}
