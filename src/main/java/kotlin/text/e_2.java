/*
 * Static helpers for regex matches and flag sets. j ORs the values of a FlagEnum collection. f
 * searches from an index and g requires the whole input to match, each wrapping a hit in a
 * MatcherMatchResult or returning null. h and i turn match bounds into end-exclusive IntRanges. a,
 * b, c, d and e only delegate to these.
 */
package kotlin.text;

import java.util.Iterator;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class e_2 {

    public static final int j(Iterable<? extends FlagEnum> iterable) {
        Iterator<? extends FlagEnum> it = iterable.iterator();
        int value = 0;
        while (it.hasNext()) {
            // For example, values 1 and 4 give 5; duplicates change nothing, and an empty iterable
            // gives 0.
            value |= it.next().getValue();
        }
        return value;
    }

    public static final MatchResult a(Matcher matcher, int from, CharSequence input) {
        return f(matcher, from, input);
    }

    public static final MatchResult f(Matcher matcher, int from, CharSequence input) {
        // find(from) resets the matcher and searches from that index; Matcher throws when from is
        // outside the input.
        if (matcher.find(from)) {
            return new MatcherMatchResult(matcher, input);
        }
        return null;
    }

    public static final IntRange h(java.util.regex.MatchResult matchResult) {
        // The end is exclusive, e.g. a match over [3, 7) becomes 3..6; an empty match gives an
        // empty range.
        return RangesKt.until(matchResult.start(), matchResult.end());
    }

    public static final IntRange i(java.util.regex.MatchResult matchResult, int groupIndex) {
        // A group that did not take part reports -1 for both bounds, which gives an empty range.
        return RangesKt.until(matchResult.start(groupIndex), matchResult.end(groupIndex));
    }

    public static final MatchResult b(Matcher matcher, CharSequence input) {
        return g(matcher, input);
    }

    public static final IntRange c(java.util.regex.MatchResult matchResult) {
        return h(matchResult);
    }

    public static final IntRange d(java.util.regex.MatchResult matchResult, int groupIndex) {
        return i(matchResult, groupIndex);
    }

    public static final int e(Iterable iterable) {
        return j(iterable);
    }

    public static final MatchResult g(Matcher matcher, CharSequence input) {
        // matches() needs the entire region to match, not just a prefix; otherwise null is
        // returned.
        if (matcher.matches()) {
            return new MatcherMatchResult(matcher, input);
        }
        return null;
    }
}
