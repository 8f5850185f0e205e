package app.locale;

/**
 * One entry of LocaleHelper.SUPPORTED_LOCALES: the language (and optional country) a stored
 * user_language value stands for, with its display name. The entry built without arguments is
 * the Japanese one ("jp"): it has no language or country, only the locale code "ja", which
 * LocaleHelper.getLocale falls back to.
 */
public final class LocaleInfo {
    public final String code;
    public final String language;
    public final String country;
    public final String name;

    public LocaleInfo(String language, String name) {
        this.code = language;
        this.language = language;
        this.country = "";
        this.name = name;
    }

    public LocaleInfo() {
        this.code = "ja";
        this.language = "";
        this.country = "";
        this.name = "日本語";
    }
}
