// Stands in for the app's server: report routes (reasons to report, reports sent).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReportRoutes {
    private static final String[] REASONS = {"色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "违法信息"};

    static void register(StubServer s) {
        Store store = s.store;

        s.get("api/report/listUserReportTypeMsg", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < REASONS.length; i++) {
                Map<String, String> reason = new LinkedHashMap<>();
                reason.put("id", String.valueOf(i + 1));
                reason.put("reportTypeMessage", REASONS[i]);
                list.add(reason);
            }
            return list;
        });

        s.post("api/report/addUserReport", r -> {
            String type = r.required("userReportType"), objType = r.required("userReportObjType");
            if (!type.matches("[1-9]\\d*") || Integer.parseInt(type) > REASONS.length) throw new ApiError(400, "举报类型错误");
            if (!Arrays.asList("USER", "ACTIVITY", "SPORTSFEED").contains(objType)) throw new ApiError(400, "举报对象类型错误");
            Map<String, String> report = new LinkedHashMap<>();
            report.put("reporterId", r.me().id);
            report.put("id", r.required("id"));
            report.put("userReportType", type);
            report.put("userReportObjType", objType);
            store.reports.add(report);
            return null;
        });
    }
}
