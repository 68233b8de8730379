/*
 * Two callbacks: one takes a vendor message as a PushMessageModel, the other a report of an
 * operation on a message, with its vendor type and a context.
 */
package listener;

import android.content.Context;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;

/**
 * Messages from the vendor channels, and their arrive/click reports.
 */
public interface PushMessageListener {
    void onMessageArrive(PushMessageModel model);

    void onMessageReport(Push.PushMessage message, ArriveReportParameter.OperateType operateType, String pushType, Context context);
}
