/*
 * Reads five device-configuration requirements from the current manifest element through XmlReader
 * and returns a fresh ConfigurationParser instance. Two flags fall back to false when their
 * attribute is absent. The keyboard, navigation and touch-screen values stay plain strings and
 * fall back to the UNDEFINED label of KeyboardType, Navigation and TouchScreen.
 */
package com.peltara.android.apk.manifest;

import static com.peltara.android.xml.AttributeName.*;

import com.peltara.android.apk.manifest.properties.KeyboardType;
import com.peltara.android.apk.manifest.properties.Navigation;
import com.peltara.android.apk.manifest.properties.TouchScreen;
import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

@SuppressWarnings("unused")
public final class ConfigurationParser {

  public static ConfigurationParser parse(final XmlReader xmlParser) {
    final ConfigurationParser item = new ConfigurationParser();
    final Optional<Boolean> fiveWayNav = xmlParser.getBoolean(REQ_FIVE_WAY_NAV);
    final boolean fiveWayNavOrDefault = fiveWayNav.orElse(false);

    final Optional<Boolean> hardKeyboard = xmlParser.getBoolean(REQ_HARD_KEYBOARD);
    final boolean hardKeyboardOrDefault = hardKeyboard.orElse(false);

    final Optional<String> keyboard = xmlParser.getString(REQ_KEYBOARD_TYPE);
    // Only the UNDEFINED label is taken from KeyboardType; attribute text that is present is not
    // checked against the enum and passes through unchanged.
    final String keyboardOrDefault = keyboard.orElse(KeyboardType.UNDEFINED.label);

    final Optional<String> navigation = xmlParser.getString(REQ_NAVIGATION);
    final String navigationOrDefault = navigation.orElse(Navigation.UNDEFINED.label);

    final Optional<String> touchScreen = xmlParser.getString(REQ_TOUCH_SCREEN);
    final String touchScreenOrDefault = touchScreen.orElse(TouchScreen.UNDEFINED.label);

    return item;
  }
}
