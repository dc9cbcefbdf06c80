/*
 * Serializable nested model of one wallpaper entry: an id, an author and a license, plus a
 * Variations holder with an adapted and a small-preview image. Each image carries a size, a URL
 * and a width-by-height Resolution. Every field starts at zero or an empty string, and the classes
 * expose getters only, so values come from whatever fills the private fields. The inner classes
 * are non-static, so each Variations, VariationsChild and Resolution is tied to the enclosing
 * instance that created it.
 */
package com.bo.ios.launcher.model.ios;

import java.io.Serializable;

public class WallpaperExtItem implements Serializable {

    private long                           id         = 0;
    private String                         author     = "";
    private String                         license    = "";
    /**
     * Created eagerly, so an item built by this constructor returns a non-null Variations, and the
     * same holds for each child and its Resolution.
     */
    private WallpaperExtItem.Variations variations = new WallpaperExtItem.Variations();

    @Override
    public String toString() {
        // Author and license are left out; only the id and the variations appear in the text.
        return "WallpaperExtItem{" +
               "id=" + id +
               ", variations=" + variations +
               '}';
    }

    public String getAuthor() {
        return author;
    }

    public long getId() {
        return id;
    }

    public String getLicense() {
        return license;
    }

    public WallpaperExtItem.Variations getVariations() {
        return variations;
    }

    public class Variations implements Serializable {
        private VariationsChild adapted        = new VariationsChild();
        private VariationsChild preview_small = new VariationsChild();

        @Override
        public String toString() {
            return "Variations{" +
                   "adapted=" + adapted +
                   ", preview_small=" + preview_small +
                   '}';
        }

        public VariationsChild getAdapted() {
            return adapted;
        }

        public VariationsChild getPreview_small() {
            return preview_small;
        }

        public class VariationsChild implements Serializable {
            private long       size       = 0;
            private String     url        = "";
            private Resolution resolution = new Resolution();

            @Override
            public String toString() {
                // Prints only the URL; size and resolution are not included.
                return "VariationsChild{" +
                       "url='" + url + '\'' +
                       '}';
            }

            public Resolution getResolution() {
                return resolution;
            }

            public long getSize() {
                return size;
            }

            public String getUrl() {
                return url;
            }

            public class Resolution implements Serializable {
                private int width  = 0;
                private int height = 0;

                @Override
                public String toString() {
                    return "Resolution{" + "width=" + width + ", height=" + height + '}';
                }

                public int getHeight() {
                    return height;
                }

                public int getWidth() {
                    return width;
                }
            }
        }

    }
}
