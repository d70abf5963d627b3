package contract;

import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.talsavik.util.ContextJsonCallback;

/** The product pages' view-presenter contracts. */
public interface ProductContract {

    interface Comment {
        interface IView {
            void setPresenter(IPresenter presenter);

            void onFail(String msg);

            void onCommentLoaded(ProductDetailCommentDataEntity data, boolean isLazyLoad);
        }

        interface IPresenter {
            /** Praises the comment for the signed-in user; the answer is the new praise count. */
            void praiseComment(String id, ContextJsonCallback<String> callback);
        }
    }
}
