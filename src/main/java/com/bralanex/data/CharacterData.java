/*
 * Holds a fixed, ordered table from integer technique IDs to display names and provides lookups in
 * both directions plus copies of the whole table. The table is filled once in the static
 * initializer and is only read afterwards. The getters hand out fresh copies, so callers can
 * filter or change them without touching the table. The handler draws its candidate IDs from
 * getAllCharacters and display names from getCharacterName.
 */
package com.bralanex.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Character data storage with ID to name mapping.
 */
public class CharacterData {

    // Character ID to name mapping
    // These IDs are Jujutsu Craft PlayerCurseTechnique values
    // In Jujutsu Craft v47 these include: -1 (Maki), 1 (Sukuna), 2 (Gojo), 21 (Itadori), 34 (Nobara)
    private static final Map<Integer, String> CHARACTER_NAMES = new LinkedHashMap<>();

    static {
        // IDs come from Jujutsu Craft internals and can vary by mod version.
        CHARACTER_NAMES.put(-1, "Zenin Maki");
        // Insertion order here becomes the iteration order of every copy: -1 first, then
        // ascending. No entry uses 0, which is the value getCharacterId returns for an unknown
        // name.
        CHARACTER_NAMES.put(1, "Ryomen Sukuna");
        CHARACTER_NAMES.put(2, "Gojo Satoru");
        CHARACTER_NAMES.put(3, "Inumaki Toge");
        CHARACTER_NAMES.put(4, "Jogo");
        CHARACTER_NAMES.put(5, "Okkotsu Yuta");
        CHARACTER_NAMES.put(6, "Fushiguro Megumi");
        CHARACTER_NAMES.put(7, "Kashimo Hajime");
        CHARACTER_NAMES.put(8, "Dagon");
        CHARACTER_NAMES.put(9, "Tsukumo Yuki");
        CHARACTER_NAMES.put(10, "Choso");
        CHARACTER_NAMES.put(11, "Mei Mei");
        CHARACTER_NAMES.put(12, "Ishigori Ryu");
        CHARACTER_NAMES.put(13, "Nanami Kento");
        CHARACTER_NAMES.put(14, "Hanami");
        CHARACTER_NAMES.put(15, "Mahito");
        CHARACTER_NAMES.put(16, "Mahoraga");
        CHARACTER_NAMES.put(17, "Takaba Fumihiko");
        CHARACTER_NAMES.put(18, "Geto Suguru");
        CHARACTER_NAMES.put(19, "Zenin Naoya");
        CHARACTER_NAMES.put(20, "Todo Aoi");
        CHARACTER_NAMES.put(21, "Itadori Yuji");
        CHARACTER_NAMES.put(22, "Zenin Jinichi");
        CHARACTER_NAMES.put(23, "Kurourushi");
        CHARACTER_NAMES.put(24, "Uraume");
        CHARACTER_NAMES.put(25, "Smallpox Deity");
        CHARACTER_NAMES.put(26, "Zenin Ogi");
        CHARACTER_NAMES.put(27, "Higuruma Hiromi");
        CHARACTER_NAMES.put(28, "Angel (Hana Kurusu)");
        CHARACTER_NAMES.put(29, "Hakari Kinji");
        CHARACTER_NAMES.put(30, "Miguel");
        CHARACTER_NAMES.put(31, "Kusakabe Atsuya");
        CHARACTER_NAMES.put(32, "Zenin Chojuro");
        CHARACTER_NAMES.put(33, "Yaga Masamichi");
        CHARACTER_NAMES.put(34, "Kugisaki Nobara");
        CHARACTER_NAMES.put(35, "Yoshino Junpei");
        CHARACTER_NAMES.put(36, "Nishimiya Momo");
        CHARACTER_NAMES.put(37, "Dhruv Lakdawalla");
        CHARACTER_NAMES.put(38, "Takako Uro");
        CHARACTER_NAMES.put(39, "Yorozu");
        CHARACTER_NAMES.put(40, "Ino Takuma");
        CHARACTER_NAMES.put(41, "Itadori Kaori");
        // Because 42 has no entry, getCharacterName(42) falls back to the unknown label and
        // isValidCharacter(42) returns false.
        CHARACTER_NAMES.put(43, "Rozetsu"); // Note: 42 is not mapped
        CHARACTER_NAMES.put(44, "Reggie Star");
        CHARACTER_NAMES.put(45, "Hazenoki");
        CHARACTER_NAMES.put(46, "Zenin Ranta");
    }

    public static String getCharacterName(int id) {
        // This never returns null: an unmapped ID such as 42 yields "Unknown Character (ID: 42)".
        return CHARACTER_NAMES.getOrDefault(id, "Unknown Character (ID: " + id + ")");
    }

    /**
     * Scans the table in order with a case-sensitive exact match, and the first matching ID wins.
     * Any unmatched or null name returns 0, which works as a not-found marker because 0 has no
     * entry.
     */
    public static int getCharacterId(String name) {
        for (Map.Entry<Integer, String> entry : CHARACTER_NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    public static List<String> getAllCharacterNames() {
        // Returns a new list, so a caller's changes never reach the table; the order follows the
        // insertions above.
        return new ArrayList<>(CHARACTER_NAMES.values());
    }

    public static Map<Integer, String> getAllCharacters() {
        // The LinkedHashMap copy keeps the table's order, so the handler's candidate list comes
        // out in that same order.
        return new LinkedHashMap<>(CHARACTER_NAMES);
    }

    /**
     * -1 counts as valid; 0 and 42 do not.
     */
    public static boolean isValidCharacter(int id) {
        return CHARACTER_NAMES.containsKey(id);
    }
}
