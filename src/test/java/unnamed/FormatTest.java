/*
 * Plain JUnit tests of the zone-offset format code. They cover parsing with the MEDIUM parser, the
 * zero-padded offset directives a ZeroPaddingSink appends, and alternative and named optional
 * nodes with their flattening into directives. They also cover the parser trees buildChoice builds
 * for a range of digit widths. widths and collect walk a ParserNode tree depth first, rendering
 * text as-is and number spans as runs of d, and emit one string per leaf. A test can therefore
 * compare every accepted shape, in order, at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class FormatTest {
    @Test
    public void parsesOffsetAndRejectsBadOne() {
        // "+05:30" parses to five hours thirty minutes.
        ParsedOffset parsed = ZoneOffsetParsers.parseOffset("+05:30", ZoneOffsetParsers.MEDIUM.getValue());
        assertEquals(ZoneOffset.ofHoursMinutes(5, 30), parsed.offset);
        // A non-digit in the minutes makes the parse fail with FormatParseException.
        assertThrows(FormatParseException.class,
                () -> ZoneOffsetParsers.parseOffset("+5:3x", ZoneOffsetParsers.MEDIUM.getValue()));
    }

    @Test
    public void sinkHoldsSignedAndPlainZeroPaddedDirectives() {
        ZeroPaddingSink sink = new ZeroPaddingSink(new AppendableFormat());
        // Hours are wrapped in a SignedNode, while minutes and seconds are added as plain
        // BasicNodes.
        ZeroPaddingSink.appendOffsetHours(sink);
        ZeroPaddingSink.appendOffsetMinutes(sink);
        ZeroPaddingSink.appendOffsetSeconds(sink);

        List<NonConcatNode> formats = sink.getDelegate().formats;
        BasicNode signed = (BasicNode) ((SignedNode) formats.get(0)).format;
        assertEquals(new OffsetHoursToken(PaddingMode.ZERO), signed.directive);
        assertEquals(new OffsetMinutesToken(PaddingMode.ZERO), ((BasicNode) formats.get(1)).directive);
        assertEquals(new OffsetSecondsToken(PaddingMode.ZERO), ((BasicNode) formats.get(2)).directive);
        assertEquals(3, formats.size());
        // The zero-padded hours directive needs at least two digits.
        assertEquals(2, signed.directive.minDigits);
    }

    @Test
    public void nestedFormatsFlattenInOrder() {
        ZeroPaddingSink sink = new ZeroPaddingSink(new AppendableFormat());
        BuilderBlock minutes = b -> ZeroPaddingSink.appendOffsetMinutes((ZeroPaddingSink) b);
        // The last block, hours followed by ':', becomes the AlternativesNode's primary, and the
        // minutes block is the other choice.
        AppHelpers.emitArrayNode(sink, new BuilderBlock[] {minutes}, b -> {
            ZeroPaddingSink.appendOffsetHours((ZeroPaddingSink) b);
            AppHelpers.appendChar(b, ':');
        });
        // emitNamedNode wraps the seconds in an OptionalNode whose zeroText is "Z".
        AppHelpers.emitNamedNode(sink, "Z", b -> ZeroPaddingSink.appendOffsetSeconds((ZeroPaddingSink) b));

        AlternativesNode choice = (AlternativesNode) sink.delegate.formats.get(0);
        assertEquals(":", ((ConstantNode) choice.primary.formats.get(1)).text);
        assertEquals("Z", ((OptionalNode) sink.delegate.formats.get(1)).zeroText);

        BuilderList directives = new BuilderList();
        // Flattening keeps only directives, primary before alternatives; neither the ':' constant
        // nor the "Z" text adds one.
        AppHelpers.flattenInto(directives, new ConcatNode(sink.delegate.formats));
        assertEquals(Arrays.asList(new OffsetHoursToken(PaddingMode.ZERO), new OffsetMinutesToken(PaddingMode.ZERO),
                new OffsetSecondsToken(PaddingMode.ZERO)), directives);

        // A node type that flattenInto does not handle throws UnmatchedBranchException.
        assertThrows(UnmatchedBranchException.class, () -> AppHelpers.flattenInto(directives, new FormatNode() {}));
    }

    /**
     * Traces: with min 1, max 4 and padding 3, widths 4 and 3 are bare digits, and widths 2 and 1
     * take one and two spaces to fill 3. With padding 4 over max 2 and a sign, one or two spaces,
     * "-" and the digits fill the 4.
     */
    @Test
    public void choiceTakesEveryWidth() {
        // As buildChoice's comment says: min 1, max 4, padding 3.
        assertEquals(Arrays.asList("dddd", "ddd", " dd", "  d"),
                widths(AppHelpers.buildChoice(1, 4, 3, DayProperty.DAY, "day", false)));
        // Padding wider than the maximum is a fixed prefix; the sign counts in each width.
        assertEquals(Arrays.asList(" -dd", "  -d"),
                widths(AppHelpers.buildChoice(1, 2, 4, DayProperty.DAY, "day", true)));
        // Without padding, one span covers minimum to maximum.
        assertEquals(Arrays.asList("d{2,3}"), widths(AppHelpers.buildChoice(2, 3, null, DayProperty.DAY, "day", false)));

        // buildSpanned with the signed flag set and widths 1 and 1 throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> AppHelpers.buildSpanned(true, DayProperty.DAY, "day", 1, 1));
    }

    // Every text the parser tree accepts, with a digit as "d" and a span of widths as d{min,max}.
    private static List<String> widths(ParserNode node) {
        // Starts at the root with an empty prefix.
        List<String> out = new ArrayList<>();
        collect(node, "", out);
        return out;
    }

    private static void collect(ParserNode node, String prefix, List<String> out) {
        StringBuilder text = new StringBuilder(prefix);
        // A node's operations append in order: a TextOperation adds its text, and anything else is
        // taken as a NumberSpan whose first consumer gives the digit range.
        for (Object operation : node.operations) {
            if (operation instanceof TextOperation) {
                text.append(((TextOperation) operation).text);
                continue;
            }
            IntSpanConsumer digits = (IntSpanConsumer) ((NumberSpan) operation).consumers.get(0);
            // Equal min and max print as that many d's; otherwise the span prints as d{min,max}.
            text.append(digits.minDigits.equals(digits.maxDigits) ? "d".repeat(digits.minDigits)
                    : "d{" + digits.minDigits + "," + digits.maxDigits + "}");
        }
        // A node without alternatives is a leaf and yields one string; otherwise each alternative
        // extends the text so far, in list order.
        if (node.alternatives.isEmpty()) out.add(text.toString());
        for (ParserNode alternative : node.alternatives) collect(alternative, text.toString(), out);
    }
}
