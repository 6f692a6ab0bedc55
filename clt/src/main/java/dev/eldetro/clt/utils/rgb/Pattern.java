package dev.eldetro.clt.utils.rgb;

/**
 * Interface for patterns to be used in the color component
 */

public interface Pattern {

    
    /**
     * Processes a String applying a pattern
     * @param input input String
     * @return String Colored output String
     */

    String process(String input);

}
