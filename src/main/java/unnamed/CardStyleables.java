package unnamed;

import ru.mobcloud.clickpro.R;

public final class CardStyleables {
    /** The card's attributes (res/values/card_attrs.xml); index 3 is the corner radius. */
    public static final int[] CARD = R.styleable.CardView;
}
