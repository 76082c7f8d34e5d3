package com.calratix.igniss.resources;

public final class R {

    private R() {}

    public static final class drawable {

        private drawable() {}

        public static final int notify_icon_small = 2131099813;
    }

    public static final class raw {

        private raw() {}

        public static final int local_notification_sound = 2131427328;
    }
}
