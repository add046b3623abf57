/*
 * Models one entry of the notification list, and its nested payload, as Gson reads it. The top
 * level holds ids, the tag, bookmark and security flags, a summary for the list row and details
 * for the opened message. Details in turn carry an order summary, a call to action, a status
 * message, metadata rows and offers. extras and mapsTo are typed Object, so Gson decides their
 * shape. isEnabled is local state that defaults to false and has no serialized name.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppRefreshNotificationListPojo {

    /**
     * As a plain Object, this gets from Gson a map for a JSON object, a list for an array, a
     * Double for a number, or a String or Boolean. Callers must check the runtime type before
     * casting; mapsTo behaves the same way.
     */
    @Expose
    @SerializedName("extras")
    private Object extras;
    @Expose
    @SerializedName("msgId")
    private String msgId;
    @Expose
    @SerializedName("tagName")
    private String tagName;
    @Expose
    @SerializedName("details")
    private DetailsBean details;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("macId")
    private String macId;
    @Expose
    @SerializedName("mapsTo")
    private Object mapsTo;
    @Expose
    @SerializedName("bookmarked")
    private boolean bookmarked;
    @Expose
    @SerializedName("securityMsg")
    private boolean securityMsg;

    @Expose
    @SerializedName("summary")
    private SummaryBean summary;
    private Boolean isEnabled = false;
    public String getTagName() {
        return tagName;
    }

    public String getId() {
        return id;
    }

    public String getMsgId() {
        return msgId;
    }
    public String getMacId() {
        return macId;
    }
    public boolean isSecurityMsg() {
        return securityMsg;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    /**
     * Together with setEnabled, this is the only top-level setter, so bookmark and enabled state
     * are the only entry values callers change after parsing.
     */
    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public SummaryBean getSummary() {
        return summary;
    }


    public DetailsBean getDetails() {
        return details;
    }

    public Object getExtras() {
        return extras;
    }

    public Object getMapsTo() {
        return mapsTo;
    }

    public Boolean getEnabled() {
        return isEnabled;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Static nested, so Gson can create it without an outer instance; the same holds for every
     * bean below.
     */
    public static class DetailsBean {
        @SerializedName("orderSummary")
        private OrderSummaryBean orderSummary;
        @SerializedName("icon")
        private String icon;
        @SerializedName("cta")
        private CtaBean cta;
        @SerializedName("statusMessage")
        private StatusMessageBean statusMessage;
        @SerializedName("disclaimer")
        private String disclaimer;
        @SerializedName("excluded")
        private boolean excluded;
        @SerializedName("header")
        private String header;
        /**
         * Raw long; no unit or conversion is applied here.
         */
        @SerializedName("timeStamp")
        private long timeStamp;
        @SerializedName("metaData")
        private List<MetaDataBean> metaData;

        @SerializedName("offers")
        private List<OffersBean> offers;


        public String getDisclaimer() {
            return disclaimer;
        }

        public OrderSummaryBean getOrderSummary() {
            return orderSummary;
        }

        public String getIcon() {
            return icon;
        }

        public String getHeader() {
            return header;
        }

        public boolean isExcluded() {
            return excluded;
        }

        /**
         * The only setter in DetailsBean, so excluded is the one detail value callers change after
         * parsing.
         */
        public void setExcluded(boolean excluded) {
            this.excluded = excluded;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public StatusMessageBean getStatusMessage() {
            return statusMessage;
        }

        public CtaBean getCta() {
            return cta;
        }

        public List<MetaDataBean> getMetaData() {
            return metaData;
        }

        public List<OffersBean> getOffers() {
            return offers;
        }

        /**
         * Maps the JSON key _id onto id. Every field has a setter, so a call to action can be
         * altered or built after parsing.
         */
        public static class CtaBean {
            @SerializedName("_id")
            private String id;
            @SerializedName("label")
            private String label;
            @SerializedName("enabled")
            private boolean enabled;
            @SerializedName("type")
            private String type;
            @SerializedName("url")
            private String url;

            public String getLabel() {
                return label;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * StatusMessageBean, OffersBean, OrderSummaryBean and MetaDataBean expose getters only, so
         * their content is fixed once Gson fills them.
         */
        public static class StatusMessageBean {
            @SerializedName("message")
            private String message;
            @SerializedName("header")
            private String header;
            @SerializedName("icon")
            private String icon;

            public String getIcon() {
                return icon;
            }

            public String getHeader() {
                return header;
            }

            public String getMessage() {
                return message;
            }
        }

        public static class OffersBean {
            @SerializedName("message")
            private String message;
            @SerializedName("icon")
            private String icon;

            public String getMessage() {
                return message;
            }

            public String getIcon() {
                return icon;
            }
        }
        public static class OrderSummaryBean {
            @SerializedName("message")
            private String message;
            @SerializedName("icon")
            private String icon;
            @SerializedName("header")
            private String header;
            @SerializedName("subHeader")
            private String subHeader;
            @SerializedName("price")
            private String price;

            public String getIcon() {
                return icon;
            }

            public String getHeader() {
                return header;
            }

            public String getMessage() {
                return message;
            }

            public String getSubHeader() {
                return subHeader;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class MetaDataBean {
            @SerializedName("header")
            private String header;
            @SerializedName("body")
            private String body;

            public String getHeader() {
                return header;
            }

            public String getBody() {
                return body;
            }


        }
    }

    /**
     * Summary shown in the list row. messageItem starts as an empty MessageItemBean, and Gson runs
     * the implicit no-argument constructor, so getMessageItem is non-null when the key is missing.
     */
    public static class SummaryBean {
        @SerializedName("timeStamp")
        private long timeStamp;
        @SerializedName("status")
        private String status;
        @SerializedName("icon")
        private String icon;
        @SerializedName("messageItem")
        private MessageItemBean messageItem = new MessageItemBean();


        public String getIcon() {
            return icon;
        }

        public MessageItemBean getMessageItem() {
            return messageItem;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter in SummaryBean, so status is the one summary value that can change after
         * parsing.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * header and body default to empty strings, so a missing key yields "" instead of null.
         */
        public static class MessageItemBean {
            @SerializedName("header")
            private String header="";
            @SerializedName("body")
            private String body="";

            public String getHeader() {
                return header;
            }

            public String getBody() {
                return body;
            }
        }
    }

}
