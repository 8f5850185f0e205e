/*
 * Retrofit interface with one POST that sends an AckModel to a path the caller chooses.
 */
package network;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PayApi {

    /**
     * encoded = true keeps slashes in apiPath unescaped, so the path may span several segments
     * under the base URL.
     */
    @POST("{api_path}")
    Call<RspModel<AckRspModel>> postAck(@Path(value = "api_path", encoded = true) String apiPath,
                                                    @Body AckModel ackModel);
}
