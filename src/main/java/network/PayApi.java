package network;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import sn.o_2;
import sn.s_2;

public interface PayApi {

    /**
     * The caller supplies the whole path already encoded, so its slashes stay as path separators.
     */
    @o_2("{api_path}")
    pn.b_2<RspModel<AckRspModel>> postAck(@s_2(value = "api_path", encoded = true) String apiPath,
                                                    @sn.a_2 AckModel ackModel);
}
