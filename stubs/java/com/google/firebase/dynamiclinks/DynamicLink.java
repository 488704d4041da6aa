// Stand-in for Firebase Dynamic Links' DynamicLink builder: builds the long link (prefix/?link=...&parameters) and hands it back as the short link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DynamicLink {
    private DynamicLink() {
    }

    static class Parameters {
        final Map<String, String> values = new LinkedHashMap<>();
    }

    public static final class AndroidParameters extends Parameters {
        public static final class Builder {
            private final AndroidParameters p = new AndroidParameters();

            public Builder(String packageName) {
                p.values.put("apn", packageName);
            }

            public Builder setMinimumVersion(int version) {
                p.values.put("amv", String.valueOf(version));
                return this;
            }

            public Builder setFallbackUrl(Uri url) {
                p.values.put("afl", url.toString());
                return this;
            }

            public AndroidParameters build() {
                return p;
            }
        }
    }

    public static final class IosParameters extends Parameters {
        public static final class Builder {
            private final IosParameters p = new IosParameters();

            public Builder(String bundleId) {
                p.values.put("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                p.values.put("isi", appStoreId);
                return this;
            }

            public Builder setMinimumVersion(String version) {
                p.values.put("imv", version);
                return this;
            }

            public Builder setFallbackUrl(Uri url) {
                p.values.put("ifl", url.toString());
                return this;
            }

            public IosParameters build() {
                return p;
            }
        }
    }

    public static final class SocialMetaTagParameters extends Parameters {
        public static final class Builder {
            private final SocialMetaTagParameters p = new SocialMetaTagParameters();

            public Builder setTitle(String title) {
                p.values.put("st", title);
                return this;
            }

            public Builder setImageUrl(Uri url) {
                p.values.put("si", url.toString());
                return this;
            }

            public SocialMetaTagParameters build() {
                return p;
            }
        }
    }

    public static final class NavigationInfoParameters extends Parameters {
        public static final class Builder {
            private final NavigationInfoParameters p = new NavigationInfoParameters();

            public Builder setForcedRedirectEnabled(boolean enabled) {
                p.values.put("efr", enabled ? "1" : "0");
                return this;
            }

            public NavigationInfoParameters build() {
                return p;
            }
        }
    }

    public static final class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            values.put("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            domainUriPrefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            values.putAll(parameters.values);
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            values.putAll(parameters.values);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            values.putAll(parameters.values);
            return this;
        }

        public Builder setNavigationInfoParameters(NavigationInfoParameters parameters) {
            values.putAll(parameters.values);
            return this;
        }

        /**
         * Returns the long link as the "short" link in an already finished task and ignores
         * suffix, whereas the library asks the Firebase service to shorten the link. A missing
         * link or prefix gives a failed task.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            if (domainUriPrefix == null || !values.containsKey("link")) return Tasks.forException(new IllegalArgumentException("link and domain URI prefix are required"));
            Uri.Builder b = Uri.parse(domainUriPrefix).buildUpon().appendEncodedPath("");
            for (Map.Entry<String, String> e : values.entrySet()) b.appendQueryParameter(e.getKey(), e.getValue());
            Uri link = b.build();
            return Tasks.forResult(() -> link);
        }
    }
}
