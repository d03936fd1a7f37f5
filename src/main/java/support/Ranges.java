package support;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class Ranges {
    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    /**
     * The step must be positive. step(2, 0..5) gives first 0, last 4, step 2.
     */
    public static SteppedRange step(int step, IntProgression progression) {
        IntProgression stepped = RangesKt.step(progression, step);
        return new SteppedRange(stepped.getFirst(), stepped.getLast(), stepped.getStep());
    }
}
