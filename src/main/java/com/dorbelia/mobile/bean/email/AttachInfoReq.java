/*
 * Builds a request in three levels. The outer object has an order number, a PDF URL, a type and a
 * ParamBean. ParamBean repeats a type, adds file ids and holds an OrderQueryVOBean with a client
 * type, an op type and a numeric id. Nothing copies values between levels, so the outer type and
 * ParamBean's type are set separately. Every field starts null, and lists are stored by reference.
 */
package com.dorbelia.mobile.bean.email;

import java.io.Serializable;
import java.util.List;

/**
 * Request for the attachment of an order e-mail: the attachment type and the order query it is
 * built from.
 */
public class AttachInfoReq implements Serializable {
    private String orderNumber;
    private String pdfUrl;
    private String type;
    private ParamBean param;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Implements Serializable so that serializing an AttachInfoReq does not fail on its param
     * field. Being static, it can be built without an outer instance.
     */
    public static class ParamBean implements Serializable {
        private String type;
        private OrderQueryVOBean orderQueryVO;
        /**
         * The caller's list is kept as passed, so later changes to that list show through this
         * getter.
         */
        private List<String> fileIds;

        public List<String> getFileIds() {
            return fileIds;
        }

        public void setFileIds(List<String> fileIds) {
            this.fileIds = fileIds;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public OrderQueryVOBean getOrderQueryVO() {
            return orderQueryVO;
        }

        public void setOrderQueryVO(OrderQueryVOBean orderQueryVO) {
            this.orderQueryVO = orderQueryVO;
        }

        public static class OrderQueryVOBean implements Serializable {
            private String clientType;
            private String opType;
            /**
             * A boxed Integer, so it stays null until set instead of defaulting to 0.
             */
            private Integer id;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getClientType() {
                return clientType;
            }

            public void setClientType(String clientType) {
                this.clientType = clientType;
            }

            public String getOpType() {
                return opType;
            }

            public void setOpType(String opType) {
                this.opType = opType;
            }
        }
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
