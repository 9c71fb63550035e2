/*
 * Declares Model, View and Presenter types with no members of their own, so anything they offer
 * comes from the base types.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;

public interface MainConstract {

    interface Model extends BaseModel {

    }

    interface View extends BaseView {


    }

    abstract class Presenter extends BasePresenter<View, Model> {


    }
}
