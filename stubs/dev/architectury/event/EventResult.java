// Stand-in for Architectury's EventResult.
package dev.architectury.event;

/**
 * Unlike Architectury's, it carries no value, only the flag.
 */
public record EventResult(boolean interruptsFurtherEvaluation) {
    public static EventResult pass() {
        return new EventResult(false);
    }

    public static EventResult interruptTrue() {
        return new EventResult(true);
    }
}
