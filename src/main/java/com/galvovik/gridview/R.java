package com.galvovik.gridview;

public final class R {
    public static final class layout {
        public static final int loading_view = 2131427404;
    }
    public static final class string {
        public static final int loading = 2131624027;
    }

    public static final class dimen {
        public static final int loading_view_margin_layout = 2131165337;
        public static final int loading_view_margin_right = 2131165338;
        public static final int loading_view_progress_size = 2131165339;
    }

    public static final class id {
        public static final int video_item_image = 2131296633;
        public static final int video_item_label = 2131296634;
    }
}
