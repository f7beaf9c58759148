package com.pelrozo.animalHideAndSeek.game.android;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher = 2130771968;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2130837504;
        public static final int key1 = 2130837505;
        public static final int key2 = 2130837506;
        public static final int key3 = 2130837507;
    }

    public static final class style {
        private style() {}

        public static final int GdxTheme = 2130903040;
    }
}
