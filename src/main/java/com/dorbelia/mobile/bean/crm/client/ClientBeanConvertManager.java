/*
 * Static helper that turns a ClientClassifyVO into the ClientClassifyVOSubmit form.
 */
package com.dorbelia.mobile.bean.crm.client;

public class ClientBeanConvertManager {

    public static ClientClassifyVOSubmit getClientInParamVOSubmit(ClientClassifyVO clientInParamVO) {
        ClientClassifyVOSubmit clientInParamVOSubmit = new ClientClassifyVOSubmit();
        // A null source still yields a new, empty submit object rather than null. Otherwise the
        // four fields are copied, and paramInIds shares the same list instance rather than a copy.
        if (clientInParamVO != null) {
            clientInParamVOSubmit.setId(clientInParamVO.getId());
            clientInParamVOSubmit.setClientClassify(clientInParamVO.getClientClassify());
            clientInParamVOSubmit.setClientType(clientInParamVO.getClientType());
            clientInParamVOSubmit.setParamInIds(clientInParamVO.getParamInIds());
        }
        return clientInParamVOSubmit;
    }
}
