/*
 * Two parallel arrays list the fonts the app offers: bundled font resource ids and the labels that
 * go with them. Both arrays hold 105 entries and are matched only by position. For example, index
 * 0 pairs akronim with "Akronim", and the 51st entry pairs open_sans_condensed_light with the Open
 * Sans label that carries weight 300 and width 75. Adding, removing or reordering a font means
 * editing both arrays at the same index, or every later pair shifts to the wrong label.
 */
package app.misc;

import com.galleto.thien.paint.R;

public abstract class FontCatalog
{
    /**
     * Boxed Integer values are used rather than int. The entries run alphabetically from akronim
     * to yesteryear, and then a second alphabetical run from abeezee to wallpoet is appended.
     * Appending new fonts at the end, as that second run does, leaves every earlier index and its
     * label pairing unchanged.
     */
    public  static final  Integer[] fontResIds = {
            R.font.akronim, R.font.amatica_sc, R.font.anton,
            R.font.bad_script, R.font.baloo_chettan, R.font.bangers,
            R.font.bitter, R.font.bungee_inline, R.font.bungee_outline,
            R.font.bungee_shade, R.font.codystar, R.font.cookie,
            R.font.courgette, R.font.crafty_girls,
            R.font.dancing_script, R.font.dawning_of_a_new_day,
            R.font.days_one, R.font.diplomata, R.font.eater,
            R.font.ewert, R.font.fascinate_inline,
            R.font.faster_one, R.font.francois_one,
            R.font.fredericka_the_great, R.font.gloria_hallelujah,
            R.font.henny_penny, R.font.hind_siliguri, R.font.homemade_apple,
            R.font.indie_flower, R.font.italiana, R.font.jacques_francois_shadow,
            R.font.joti_one, R.font.kavoon, R.font.limelight,
            R.font.lobster, R.font.londrina_outline, R.font.londrina_shadow,
            R.font.modak, R.font.modern_antiqua, R.font.monofett,
            R.font.monoton, R.font.monsieur_la_doulaise,
            R.font.montserrat_subrayada, R.font.mountains_of_christmas, R.font.mouse_memoirs,
            R.font.mystery_quest, R.font.nosifer, R.font.noticia_text,
            R.font.noto_serif, R.font.open_sans,
            R.font.open_sans_condensed_light, R.font.open_sans_italic,
            R.font.orbitron, R.font.pacifico, R.font.permanent_marker,
            R.font.plaster, R.font.playball, R.font.playfair_display,
            R.font.press_start_2p, R.font.purple_purse,
            R.font.raleway_dots,
            R.font.reenie_beanie, R.font.ribeye, R.font.righteous,
            R.font.roboto, R.font.roboto_thin_italic, R.font.rokkitt,
            R.font.ruge_boogie, R.font.ruslan_display, R.font.russo_one,
            R.font.sail, R.font.sancreek, R.font.satisfy,
            R.font.shadows_into_light_two, R.font.share_tech_mono,
            R.font.sirin_stencil,
            R.font.special_elite, R.font.squada_one, R.font.stardos_stencil,
            R.font.tulpen_one, R.font.ubuntu, R.font.vampiro_one,
            R.font.varela_round, R.font.vast_shadow, R.font.volkhov,
            R.font.yesteryear, R.font.abeezee, R.font.abril_fatface,
            R.font.aclonica, R.font.acme, R.font.aldrich,
            R.font.berkshire_swash, R.font.beth_ellen, R.font.black_and_white_picture,
            R.font.black_han_sans, R.font.chela_one, R.font.chelsea_market,
            R.font.cherry_cream_soda, R.font.cinzel_decorative, R.font.courier_prime,
            R.font.dm_serif_display, R.font.the_girl_next_door, R.font.trade_winds,
            R.font.train_one, R.font.wallpoet
    };
    /**
     * Most labels are plain family names. The three "name=..." entries carry weight, width or
     * italic parameters, with "&amp;" written literally rather than as "&". A label need not equal
     * the resource name, e.g. "Berkshire" pairs with berkshire_swash.
     */
    public static final String[] fontNames = {
            "Akronim", "Amatica SC", "Anton",
            "Bad Script", "Baloo Chettan", "Bangers",
            "Bitter", "Bungee Inline", "Bungee Outline",
            "Bungee Shade", "Codystar", "Cookie",
            "Courgette", "Crafty Girls", "Dancing Script",
            "Dawning of a New Day", "Days One", "Diplomata",
            "Eater", "Ewert", "Fascinate Inline", "Faster One",
            "Francois One", "Fredericka the Great", "Gloria Hallelujah", "Henny Penny",
            "Hind Siliguri", "Homemade Apple", "Indie Flower", "Italiana",
            "Jacques Francois Shadow", "Joti One", "Kavoon", "Limelight",
            "Lobster", "Londrina Outline", "Londrina Shadow", "Modak",
            "Modern Antiqua", "Monofett", "Monoton", "Monsieur La Doulaise",
            "Montserrat Subrayada", "Mountains of Christmas", "Mouse Memoirs",
            "Mystery Quest", "Nosifer", "Noticia Text",
            "Noto Serif", "Open Sans", "name=Open Sans&amp;weight=300&amp;width=75",
            "name=Open Sans&amp;italic=1", "Orbitron", "Pacifico",
            "Permanent Marker", "Plaster", "Playball", "Playfair Display",
            "Press Start 2P", "Purple Purse", "Raleway Dots",
            "Reenie Beanie", "Ribeye", "Righteous",
            "Roboto", "name=Roboto&amp;weight=100&amp;italic=1", "Rokkitt",
            "Ruge Boogie", "Ruslan Display", "Russo One",
            "Sail", "Sancreek", "Satisfy",
            "Shadows Into Light Two", "Share Tech Mono",
            "Sirin Stencil", "Special Elite", "Squada One",
            "Stardos Stencil", "Tulpen One", "Ubuntu",
            "Vampiro One", "Varela Round", "Vast Shadow", "Volkhov",
            "Yesteryear", "Abeezee", "Abril Fatface",
            "Aclonica", "Acme", "Aldrich", "Berkshire", "Beth ellen",
            "Black And White", "Black Han sans",
            "Chela One", "Chelsea Market", "Cherry Cream Soda",
            "Cinzel Decorative", "Courier Prime", "DM Serif Display",
            "The girl next color", "Trade Winds", "Train One",
            "Wallpoet"
    };
}
