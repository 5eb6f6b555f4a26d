/*
 * Gson model of a card-codes reply: a list of codes and a count. No field carries SerializedName,
 * so under Gson's default naming each key is the field's own name. The nested CardCode reads the
 * same keys as the top-level CardCode model, but its provider entries use the nested Provider
 * type, not ProviderItem.
 */
package net.dormemex.almohannad.data.models;

import java.util.List;

public class CardsCodeResponse {

    private List<CardCode> card_codes;
    private String count_cart;

    public List<CardCode> getCard_codes() {
        return card_codes;
    }

    public String getCount_cart() {
        return count_cart;
    }

    public static class CardCode {

        private String rechargecard_name;
        private String code;
        private String status;
        private String charge_card;
        private String company_name;
        private String notes;
        /**
         * Each element is the nested Provider below, which exposes start and end recharge codes
         * and an image, all as strings.
         */
        private List<Provider> provider;

        public String getRechargecard_name() {
            return rechargecard_name;
        }

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getCharge_card() {
            return charge_card;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getNotes() {
            return notes;
        }

        public List<Provider> getProvider() {
            return provider;
        }
    }

    public static class Provider {

        private String start_recharge_code;
        private String end_recharge_code;
        private String image;

        public String getStart_recharge_code() {
            return start_recharge_code;
        }

        public String getEnd_recharge_code() {
            return end_recharge_code;
        }

        public String getImage() {
            return image;
        }
    }
}
