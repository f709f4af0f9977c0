package unnamed;

import ru.mobcloud.clickpro.R;

public final class CardStyleables {
    /** The card's attributes (res/values/card_attrs.xml). */
    public static final int[] CARD = R.styleable.CardView;
}
