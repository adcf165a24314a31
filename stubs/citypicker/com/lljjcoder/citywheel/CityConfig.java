/* Stand-in for the com.lljjcoder city picker, which no registry serves (README). */
package com.lljjcoder.citywheel;

/** The place the picker opens on. */
public class CityConfig {

    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrict;

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String defaultDistrict) {
        this.defaultDistrict = defaultDistrict;
    }

    public static class Builder {

        /**
         * Unlike the library's Builder, this one takes no options; build() leaves all three
         * defaults null.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
