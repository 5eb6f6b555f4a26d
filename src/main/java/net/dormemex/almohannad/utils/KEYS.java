/*
 * Shared constant keys for passing values between screens in bundles, a page key, and regular
 * expressions for checking form input.
 */
package net.dormemex.almohannad.utils;

public interface KEYS {



    interface  BUNDLE {
    String BOOLEAN_KEY = "id";
    String ID = "id";
    String COMPANY_ID = "company Id";
    String OBJECT = "object";
    String NAME = "name";
    String REVIEW = "Review";
    String QUERY = "Query";
    String ORDER_ID = "order_id";
    String STATUS = "status";
    String POSATION = "posation";
    String POSTION = "position";
    String POSTIONLAT = "lat";
    String POSTIONLONG = "long";
    String FILTER = "filter";
    String POST_URL = "POST_URL";
    String GUEST = "guest";
    String ITEM_CATEGORY = "item Category";
    String CITY = "city";
    String VENDOR ="vendor";
    String MOSQUETITLE = "mosque";
    String ADDRESS = "address";



    }

    interface  PAGES {
        String PAGE = "page";
        /**
         * COMPANY is an alias, so both names resolve to "page".
         */
        String COMPANY = PAGE;
    }

    /**
     * Accepts one of the prefixes 009665, 9665, +9665, 05 or 5, then one digit from the listed
     * set, then exactly seven digits. For example, "0551234567" splits as "05", "5", "1234567".
     */
    String REGEX_KSA_PHONE = "^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$";

    /**
     * At least 25 characters; '.' does not match line breaks by default.
     */
    String REGEX_KSA_MESSAGE =".{25,}";

    String REGEX_NAME = ".{1,}";

    /**
     * At least six characters of any kind.
     */
    String REGEX_PASSWORD = ".{6,}";


}
