/*
 * Top-level model for a payment-status JSON body, which Gson fills field by field from the keys in
 * @SerializedName. Nested objects become Billing, Card, CustomParameters, Customer, Result and
 * Risk instances, while identifiers, brand, type and timestamp stay strings. The class holds no
 * logic: callers read the parsed tree through getters, and any absent key leaves its field null.
 */
package net.dormemex.almohannad.data.models.paymentstatus;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("billing")
    private Billing billing;

    @SerializedName("buildNumber")
    private String buildNumber;

    @SerializedName("card")
    private Card card;

    @SerializedName("customParameters")
    private CustomParameters customParameters;

    @SerializedName("customer")
    private Customer customer;

    /**
     * The "data" key maps back to this same class, so Gson builds one Data per nesting level; the
     * chain ends at the level with no "data" key, where the field is null, so walk it with null
     * checks.
     */
    @SerializedName("data")
    private Data data;

    @SerializedName("id")
    private String id;

    @SerializedName("merchantTransactionId")
    private String merchantTransactionId;

    @SerializedName("ndc")
    private String ndc;

    @SerializedName("paymentBrand")
    private String paymentBrand;

    @SerializedName("paymentType")
    private String paymentType;

    /**
     * result is null when the response omits the key, so check it before calling into it.
     */
    @SerializedName("result")
    private Result result;

    @SerializedName("risk")
    private Risk risk;

    /**
     * timestamp is kept as the raw string and is not parsed into a date here.
     */
    @SerializedName("timestamp")
    private String timestamp;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setPaymentBrand(String paymentBrand) {
        this.paymentBrand = paymentBrand;
    }

    public String getPaymentBrand() {
        return paymentBrand;
    }

    public void setNdc(String ndc) {
        this.ndc = ndc;
    }

    public String getNdc() {
        return ndc;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    public Billing getBilling() {
        return billing;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public void setCustomParameters(CustomParameters customParameters) {
        this.customParameters = customParameters;
    }

    public CustomParameters getCustomParameters() {
        return customParameters;
    }

    public void setRisk(Risk risk) {
        this.risk = risk;
    }

    public Risk getRisk() {
        return risk;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
