/*
 * Writes messages to the plugin's logger at info, warning or severe level, or to standard output,
 * prefixed with the option in brackets when one is given. Logger output has no space after the
 * bracket, while println adds one; a null option prints the message alone.
 */
package net.brarivio.secon.utils;

import java.util.logging.Logger;

import net.brarivio.secon.SeCon;

public class SeConLogger {

    Logger log = SeCon.plugin.getLogger();

    public void info(Object option, String info){
        if (option != null)
            log.info("["+option+"]"+info);
        else
            log.info(info);
    }

    public void println(Object option, String print){
        if (option != null) {
            System.out.println("[" + option + "] " + print);
        }else
            System.out.println(print);
    }

    public void severe(Object option, String severe){
        if (option != null)
            log.severe("["+option+"]"+severe);
        else
            log.severe(severe);
    }

    public void warning(Object option, String warning){
        if (option != null)
            log.warning("["+option+"]"+warning);
        else
            log.warning(warning);
    }




}
