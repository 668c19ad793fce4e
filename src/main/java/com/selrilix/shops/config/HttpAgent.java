/*
 * Sends form-style POST requests to the shop backend and turns each JSON reply into a typed result
 * for an OnHttpAgentCallback. Each method fills a string map, hands it with a fixed endpoint to
 * VolleyRequest.RequestPost or VolleyRequest.Post, and in the reply handler reads success, info
 * and data with org.json, parsing data into an entity with Gson. A few handlers send a false
 * success flag to onError; most wrap success, info and data in a ResponseBean and leave the check
 * to the caller. Many methods first read the logged-in user from SessionUtils and return quietly
 * when there is none. The class keeps no mutable state.
 */
package com.selrilix.shops.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.constant.UrlConstant;
import com.selrilix.shops.entity.InvitePosterBean;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.SaleInfoResult;
import com.selrilix.shops.entity.ShopInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.model.AddressModel;
import com.selrilix.shops.teashops.entity.BannerBean;
import com.selrilix.shops.teashops.entity.FactoryProductBean;
import com.selrilix.shops.teashops.entity.InviteFriendBean;
import com.selrilix.shops.teashops.entity.ProductTypeBean;
import com.selrilix.shops.teashops.entity.RecommendProductBean;
import com.selrilix.shops.teashops.entity.RepertoryProductBean;
import com.selrilix.shops.teashops.entity.RoleBean;
import com.selrilix.shops.teashops.entity.SamePhoneBean;
import com.selrilix.shops.teashops.entity.ShareProductBean;
import com.selrilix.shops.teashops.entity.TeamAchBean;
import com.selrilix.shops.teashops.entity.TeamBean;
import com.selrilix.shops.teashops.entity.TeamCheckListBean;
import com.selrilix.shops.teashops.entity.TeamDistributorBean;
import com.selrilix.shops.teashops.entity.TeamPerformanceBean;
import com.selrilix.shops.teashops.entity.TeamSameBean;
import com.selrilix.shops.teashops.entity.UnionPayBean;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member is static and every field is a final constant, so callers use the class directly
 * and nothing here makes one call depend on an earlier one.
 */
public class HttpAgent {

    /**
     * Position values for getBannerList. That method sends the chosen value unchanged as the
     * position field and also appends it to its request tag, so passing the store-page value gives
     * the tag getBannerList_mendian.
     */
    public static final String TYPE_BANNER_SHOU_YE = "shouye";//首页
    public static final String TYPE_BANNER_MEN_DIAN = "mendian";//门店
    public static final String TYPE_BANNER_HU_DONG = "hudong";//互动
    public static final String TYPE_BANNER_TUI_GUANG = "tuiguang";//推广素材
    public static final String TYPE_BANNER_XUE_TANG = "xuetang";//学堂

    /**
     * Fallback for onError when the server marks a reply as failed but leaves info missing or
     * empty. Only the handlers that route a false success flag to onError use it.
     */
    private static final String MSG_ERROR_INFO_EMPTY = "服务器错误";
    /**
     * Passed to onError from every reply handler's catch block: when the body is not a JSON
     * object, when Gson cannot map data onto the entity, and also when the caller's own onSuccess
     * throws, because that call sits inside the same try.
     */
    private static final String MSG_ERROR_DATA_PARSE_ERROR = "数据解析异常";
    /**
     * Used only by the boolean-returning methods, which check their arguments before any map or
     * request is built.
     */
    private static final String MSG_ERROR_PARAMS_ERROR = "参数错误";
    /**
     * Sent by every onMyError handler. The VolleyError itself is dropped, so timeouts, HTTP status
     * failures and lost connections all reach the caller as this same text.
     */
    private static final String MSG_ERROR_NETWORK_ERROR = "网络错误";

    /**
     * 下架
     */
    public static final int STATE_SOLD_OUT = 0;
    /**
     * 上架
     */
    public static final int STATE_PUT_AWAY = 1;


    /**
     * Result sink for one request. A reply handler calls onSuccess or onError once, except that an
     * exception thrown by onSuccess is caught by the same handler and followed by onError with the
     * parse-error text. Methods that find no logged-in user return before either method is called.
     */
    public interface OnHttpAgentCallback<T> {
        /**
         * Receives the parsed entity or ResponseBean. For the handlers that hand over a bare
         * entity, a successful reply with empty data arrives here as null.
         */
        void onSuccess(T data);

        /**
         * Receives one of the fixed messages above or, for failed replies in the handlers that
         * unwrap success, the server's own info text.
         */
        void onError(String msg);
    }

    /**
     * Fetches the team performance summary and delivers a bare TeamPerformanceBean rather than a
     * ResponseBean. Returns false without sending when callback is null or an argument fails the
     * check, and true once the request is handed to VolleyRequest; true says nothing about whether
     * the request will succeed.
     */
    public static boolean getTeamAchievement(Context context, String sysToken,
                                             int merchantId, int merchantUserId,
                                             int userType, final OnHttpAgentCallback<TeamPerformanceBean> callback) {
        // With no callback there is nowhere to report an error, so this check comes first and the
        // method returns false without reporting anything.
        if (callback == null) return false;
        // Only negative ids and types are rejected: merchantId 0 passes, -1 fails. The error is
        // reported synchronously, before the method returns false, so the callback may fire on the
        // caller's own stack.
        if (context == null || TextUtils.isEmpty(sysToken) || merchantId < 0 || merchantUserId < 0 || userType < 0) {
            callback.onError(HttpAgent.MSG_ERROR_PARAMS_ERROR);
            return false;
        }
        // All values travel as strings; ints become their decimal text, so merchantUserId 57 is
        // sent as "57".
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", sysToken);
        params.put("merchantId", String.valueOf(merchantId));
        params.put("merchantUserId", String.valueOf(merchantUserId));
        params.put("userType", String.valueOf(userType));
        // RequestPost receives the context checked above; the second argument is a tag string
        // passed along with the request.
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/merchantTerm-achievement", "getTeamAchievement", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // optBoolean yields false when the key is missing or holds no boolean, so such
                    // replies take the failure branch below.
                    boolean isSuccess = json.optBoolean("success");
                    if (isSuccess) {
                        // data is read as text so Gson can parse the nested object from its JSON
                        // form.
                        String data = json.optString("data");
                        // optString gives an empty string for a missing data key; in that case the
                        // caller receives onSuccess(null) and has to allow for it.
                        if (!TextUtils.isEmpty(data)) {
                            // serializeNulls only affects how Gson writes JSON, so for this
                            // fromJson call the instance behaves like a plain Gson.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            TeamPerformanceBean teamAchievementResult = gson.fromJson(data, TeamPerformanceBean.class);
                            callback.onSuccess(teamAchievementResult);
                        } else {
                            callback.onSuccess(null);
                        }
                    } else {
                        String info = json.optString("info");
                        // A failed reply with blank info is reported with the generic server-error
                        // text, so onError never receives an empty message from this branch.
                        callback.onError(TextUtils.isEmpty(info) ? MSG_ERROR_INFO_EMPTY : info);
                    }
                } catch (Exception e) {
                    // Catches JSONException from a malformed body and Gson mapping errors alike;
                    // both reach the caller as the same parse message.
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
        return true;
    }

    /**
     * Requests achievement details for one query type and returns the reply wrapped in a
     * ResponseBean, so a false success flag still arrives through onSuccess. Unlike
     * getTeamAchievement it takes no context and has none to check; the boolean result follows the
     * same rules.
     */
    public static boolean getTeamAchievementList(String sysToken,
                                                 int merchantId, int merchantUserId,
                                                 int userType, int type, int startIndex, int pageSize, final OnHttpAgentCallback<ResponseBean<TeamAchBean>> callback) {
        if (callback == null) return false;
        // Same argument rule as getTeamAchievement, negatives rejected and zero accepted; type is
        // not checked and goes out as given.
        if (TextUtils.isEmpty(sysToken) || merchantId < 0 || merchantUserId < 0 || userType < 0) {
            callback.onError(HttpAgent.MSG_ERROR_PARAMS_ERROR);
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", sysToken);
        params.put("merchantId", String.valueOf(merchantId));
        params.put("merchantUserId", String.valueOf(merchantUserId));
        params.put("userType", String.valueOf(userType));
        params.put("type", String.valueOf(type)); //查询类型
        // Uses the Post variant, which is given no context.
        VolleyRequest.Post("https://www.shop-service.example/api/merchant/achievement-detail", "getTeamAchievementList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    // The bean is filled from success and info first, so callers can read both
                    // even when data is absent.
                    ResponseBean<TeamAchBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    // success is copied whatever its value; this handler never calls onError for a
                    // server-side failure, only for parse and network errors.
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    // Empty data leaves the bean's data unset rather than failing; a data value
                    // Gson cannot map throws and ends in the parse-error branch.
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        TeamAchBean teamAchievement = gson.fromJson(data, TeamAchBean.class);
                        responseBean.setData(teamAchievement);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
        return true;
    }

    /**
     * Registers a first-level distributor. Only sysToken and userType are checked, saasId is sent
     * even when negative, and the boolean result follows the same rules as the other checked
     * methods.
     */
    public static boolean postAddDistributorOne(String sysToken, int userType, int saasId, String phone, String name, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        if (callback == null) return false;
        if (TextUtils.isEmpty(sysToken) || userType < 0) {
            callback.onError(HttpAgent.MSG_ERROR_PARAMS_ERROR);
            return false;
        }
        // phone and name are put in even when null or empty, since they are not part of the check
        // above.
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", sysToken);
        params.put("userType", String.valueOf(userType));
        params.put("phone", phone);
        params.put("name", name);
        params.put("saasId", String.valueOf(saasId));
        VolleyRequest.Post("https://www.shop-service.example/api/index/addDistributor", "postAddDistributorOne", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    // Only success and info are read; any data in the reply is ignored, so the
                    // ResponseBean's data stays unset.
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
        return true;
    }

    /**
     * 添加新的子账号
     *
     * @param context
     * @param merchantUserId
     * @param sysToken
     * @param merchantId
     * @param userType
     * @param name
     * @param phone
     * @param account
     * @param sex
     * @param roleId
     * @param percentage
     * @param callback
     */
    public static void addNewStaff(Context context, int merchantUserId, String sysToken, int merchantId, int userType, String name, String phone, String account, String sex, int roleId, String percentage, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Adds a sub-account. There is no argument check and no return value, so a bad input shows
        // up only as a server reply. String.valueOf turns a null sysToken or percentage into the
        // text "null" instead of failing here.
        Map<String, String> params = new HashMap<>();
        params.put("merchantUserId", String.valueOf(merchantUserId));
        params.put("sysToken", String.valueOf(sysToken));
        params.put("merchantId", String.valueOf(merchantId));
        params.put("userType", String.valueOf(userType));
        params.put("name", name);
        params.put("phone", phone);
        params.put("account", account);
        params.put("sex", sex);
        params.put("roleId", String.valueOf(roleId));
        params.put("percentage", String.valueOf(percentage));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/salesman/nom-salesman", "addNewStaff", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    // success and info are copied before the branch so that the failure message
                    // below can be taken from the bean.
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    // Success and failure are split here: a successful reply delivers data as raw
                    // text through onSuccess, and a failed one goes to onError with info or the
                    // generic server text.
                    if (responseBean.isSuccess()) {
                        responseBean.setData(json.optString("data"));
                        callback.onSuccess(responseBean);
                    } else {    // 返回错误码
                        callback.onError(!TextUtils.isEmpty(responseBean.getInfo()) ? responseBean.getInfo() : MSG_ERROR_INFO_EMPTY);
                    }
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * Registers a second-level distributor under merchantId with a commission share. No token is
     * sent with this request, and the reply is wrapped in a ResponseBean whatever its success
     * flag.
     */
    public static boolean postAddDistributorTwo(int merchantId, String phone, String name, float percentage, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        if (callback == null) return false;
        // percentage must lie in the closed range 0 to 1: 0.15 passes, 1 passes, 1.5 and -0.1 are
        // rejected. Empty or null phone and name are rejected here as well, unlike
        // postAddDistributorOne.
        if (merchantId < 0 || percentage < 0 || percentage > 1 || TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
            callback.onError(HttpAgent.MSG_ERROR_PARAMS_ERROR);
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(merchantId));
        // Sent under the key salesmanPercentage as the float's decimal text, so 0.15f becomes
        // "0.15".
        params.put("salesmanPercentage", String.valueOf(percentage));
        params.put("phone", phone);
        params.put("name", name);
        VolleyRequest.Post("https://www.shop-service.example/api/index/addSecondDistributor", "postAddDistributorTwo", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    // As in postAddDistributorOne, only success and info are copied and the caller
                    // checks isSuccess.
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
        return true;
    }

    /**
     * @param sysToken
     * @param userType
     * @param phone    解除人手机号
     * @param callback
     * @return
     */
    public static boolean postRelieveTeam(String sysToken, int userType, String phone, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Validates only sysToken and userType and returns the usual boolean; the reply is wrapped
        // in a ResponseBean whatever its success flag.
        if (callback == null) return false;
        if (TextUtils.isEmpty(sysToken) || userType < 0) {
            callback.onError(HttpAgent.MSG_ERROR_PARAMS_ERROR);
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", sysToken);
        params.put("userType", String.valueOf(userType));
        // phone is not validated; String.valueOf sends a null phone as the text "null".
        params.put("phone", String.valueOf(phone));
        VolleyRequest.Post("https://www.shop-service.example/api/merchant/relieveTeam", "postRelieveTeam", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    // data is stored as raw text; a reply without data gives an empty string here
                    // rather than null.
                    responseBean.setData(json.optString("data"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
        return true;
    }

    /**
     * 好友或者员工的业绩
     *
     * @param context
     * @param sysToken
     * @param merchantId
     * @param merchantUserId
     * @param userType
     * @param startIndex
     * @param pageSize
     * @param callback
     * @return
     */
    public static boolean getTeamStaffOrFriendPerformance(Context context, String sysToken, int merchantId, int merchantUserId, int userType, int startIndex, int pageSize, final OnHttpAgentCallback<TeamBean> callback) {
        // Pages through staff or friend performance. Validation and the bare-entity delivery,
        // including onSuccess(null) for empty data and onError for a false success flag, follow
        // getTeamAchievement.
        if (callback == null) return false;
        if (context == null || TextUtils.isEmpty(sysToken) || merchantId < 0 || merchantUserId < 0 || userType < 0) {
            callback.onError(HttpAgent.MSG_ERROR_PARAMS_ERROR);
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", sysToken);
        params.put("merchantId", String.valueOf(merchantId));
        params.put("merchantUserId", String.valueOf(merchantUserId));
        params.put("userType", String.valueOf(userType));
        // startIndex and pageSize are not range-checked; a negative value goes out as its text,
        // such as "-1".
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // The tag here is teamlist rather than the method name used by most calls.
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/list-merchantTerm-memberInfo", "teamlist", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    boolean isSuccess = json.optBoolean("success");
                    if (isSuccess) {
                        String data = json.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            TeamBean teamBean = gson.fromJson(data, TeamBean.class);
                            callback.onSuccess(teamBean);
                        } else {
                            callback.onSuccess(null);
                        }
                    } else {
                        String info = json.optString("info");
                        callback.onError(TextUtils.isEmpty(info) ? MSG_ERROR_INFO_EMPTY : info);
                    }
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
        return true;
    }

    /**
     * 获取员工角色列表
     *
     * @param context
     * @param sysToken
     * @param merchantId
     * @param merchantUserId
     * @param userType
     * @param callback
     */
    public static void getTeamStaffRoleList(Context context, String sysToken, int merchantId, int merchantUserId, int userType, final OnHttpAgentCallback<RoleBean> callback) {
        // Lists staff roles with no argument check and no return value; the reply is unwrapped
        // into a bare RoleBean as in getTeamAchievement.
        Map<String, String> params = new HashMap<>();
        params.put("merchantUserId", String.valueOf(merchantUserId));
        params.put("sysToken", sysToken);
        params.put("merchantId", String.valueOf(merchantId));
        params.put("userType", String.valueOf(userType));
        // The type field is always sent as 3; callers cannot change it.
        params.put("type", "3");
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/util/list-role", "getRoleList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                // Logs the whole reply body at error level under tag getRoleList, before parsing
                // and whatever the outcome.
                Log.e("getRoleList", s);
                try {
                    JSONObject json = new JSONObject(s);
                    boolean isSuccess = json.optBoolean("success");
                    // Same unwrap rule as getTeamAchievement: success with empty data gives
                    // onSuccess(null), and a false flag goes to onError.
                    if (isSuccess) {
                        String data = json.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            RoleBean roleBean = gson.fromJson(data, RoleBean.class);
                            callback.onSuccess(roleBean);
                        } else {
                            callback.onSuccess(null);
                        }
                    } else {
                        String info = json.optString("info");
                        callback.onError(TextUtils.isEmpty(info) ? MSG_ERROR_INFO_EMPTY : info);
                    }
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 加入分销商 - 待审核列表
     *
     * @param context
     * @param merchantId
     * @param callback
     */
    public static void getJoinTeamList(Context context, int merchantId, final OnHttpAgentCallback<ResponseBean<TeamCheckListBean>> callback) {
        // Fetches pending join requests for merchantId; no token or user fields are sent and there
        // is no argument check.
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(merchantId));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/listJoinTeam", "getJoinTeamList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    ResponseBean<TeamCheckListBean> responseBean = new ResponseBean<>();
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    // This handler mixes both styles: it builds a ResponseBean but sends failed
                    // replies to onError, so onSuccess only sees success set to true, possibly
                    // with data null.
                    if (responseBean.isSuccess()) {
                        String data = json.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            TeamCheckListBean result = gson.fromJson(data, TeamCheckListBean.class);
                            responseBean.setData(result);
                        }
                        callback.onSuccess(responseBean);
                    } else {
                        callback.onError(!TextUtils.isEmpty(responseBean.getInfo()) ? responseBean.getInfo() : MSG_ERROR_INFO_EMPTY);
                    }
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 加入分销商 - 审核
     *
     * @param context
     * @param id
     * @param status
     * @param callback
     */
    public static void postCheckJoinTeam(Context context, int id, int status, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Approves or rejects one join request by id; status is sent as its decimal text and its
        // meaning is left to the server.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("status", String.valueOf(status));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/checkJoinTeam", "postCheckJoinTeam", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    // As in getJoinTeamList, only successful replies reach onSuccess, with data
                    // kept as raw text.
                    if (responseBean.isSuccess()) {
                        responseBean.setData(json.optString("data"));
                        callback.onSuccess(responseBean);
                    } else {
                        callback.onError(!TextUtils.isEmpty(responseBean.getInfo()) ? responseBean.getInfo() : MSG_ERROR_INFO_EMPTY);
                    }
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 共享 - 审核
     *
     * @param context
     * @param id
     * @param status
     * @param type
     * @param remark   拒绝理由，为空时不传
     * @param callback
     */
    public static void postCheckShareMerchant(Context context, int id, int status, int type, String remark, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Reviews a share request; type travels alongside status as decimal text, and failures go
        // to onError as in postCheckJoinTeam.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("status", String.valueOf(status));
        params.put("type", String.valueOf(type));
        // remark is left out of the map entirely when null or empty, so the server sees no remark
        // key rather than a blank one.
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", String.valueOf(remark));
        }
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/checkShareMer", "postCheckShareMerchant", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    if (responseBean.isSuccess()) {
                        responseBean.setData(json.optString("data"));
                        callback.onSuccess(responseBean);
                    } else {
                        callback.onError(!TextUtils.isEmpty(responseBean.getInfo()) ? responseBean.getInfo() : MSG_ERROR_INFO_EMPTY);
                    }
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 邀请加入  -  待审核列表
     *
     * @param context
     * @param userId
     * @param callback
     */
    public static void getInvestJoinTeamList(Context context, int userId, final OnHttpAgentCallback<ResponseBean<TeamCheckListBean>> callback) {
        // Same request and reply handling as getJoinTeamList, but keyed by userId and sent to the
        // invitation list endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/listInvestJoinTeam", "getInvestJoinTeamList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    ResponseBean<TeamCheckListBean> responseBean = new ResponseBean<>();
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    if (responseBean.isSuccess()) {
                        String data = json.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            TeamCheckListBean result = gson.fromJson(data, TeamCheckListBean.class);
                            responseBean.setData(result);
                        }
                        callback.onSuccess(responseBean);
                    } else {
                        callback.onError(!TextUtils.isEmpty(responseBean.getInfo()) ? responseBean.getInfo() : MSG_ERROR_INFO_EMPTY);
                    }
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 邀请加入 - 审核
     * 审核接口
     *
     * @param context
     * @param id
     * @param status
     * @param callback
     */
    public static void postCheckInvestJoinTeam(Context context, int id, int status, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Reviews an invitation by id with a status code; reply handling matches
        // postCheckJoinTeam, so failures go to onError and successes carry data as text.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("status", String.valueOf(status));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/checkInviteJoinTerm", "postCheckInvestJoinTeam", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    if (responseBean.isSuccess()) {
                        responseBean.setData(json.optString("data"));
                        callback.onSuccess(responseBean);
                    } else {
                        callback.onError(!TextUtils.isEmpty(responseBean.getInfo()) ? responseBean.getInfo() : MSG_ERROR_INFO_EMPTY);
                    }
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 邀请商户加入
     *
     * @param context
     * @param flag
     * @param phone
     * @param callback
     */
    public static void postInviteShare(Context context, String flag, String phone,
                                       final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Reads the logged-in user; if there is none the method returns without calling either
        // callback method, so a caller waiting on a result gets nothing.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        // getSysToken is wrapped in String.valueOf, so a user without a token sends the text
        // "null".
        params.put("sysToken", String.valueOf(user.getSysToken()));
        // The inviting side is the current user's merchant, sent as shareMerchantId; the invitee
        // is identified only by phone.
        params.put("shareMerchantId", String.valueOf(user.getMerchantId()));
        params.put("phone", String.valueOf(phone));
        // flag is forwarded as given; null would be sent as the text "null".
        params.put("flag", String.valueOf(flag));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/inviteShare", "postInviteShare", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    responseBean.setData(json.optString("data"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 添加分销商的注册链接
     *
     * @param merchantId
     * @return
     */
    public static String getInviteDistributorOne(int merchantId) {
        // Builds the distributor registration address locally with no request; merchantId 42
        // yields a path ending in /mer/42/merchantRegister.
        return "http://www.shop-service.example/mer/" + merchantId + "/merchantRegister";
    }

    /**
     * 注册分享链接
     *
     * @return
     */
    public static String getRegisterShareUrl(int userType, String phone, int id) {
        // Concatenates the three values into the query string as given, with no encoding: userType
        // 2, phone "555" and id 7 give userType=2&phone=555&shareMerchantId=7.
        return "http://www.shop-service.example/register.html?userType=" + userType + "&phone=" + phone + "&shareMerchantId=" + id;
    }

    /**
     * 获取共享产品列表
     *
     * @param context
     * @param name
     * @param startIndex
     * @param pageSize
     * @param callback
     */
    public static void getShareProductList(Context context, String name, int startIndex, int pageSize, final OnHttpAgentCallback<ResponseBean<RepertoryProductBean>> callback) {
        // Token, merchant and user ids come from the session user, and userType is filled from
        // getIsService, as in the other session-based calls.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", String.valueOf(user.getSysToken()));
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("userType", String.valueOf(user.getIsService()));
        // name narrows the list only when non-empty; otherwise no name key is sent.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", String.valueOf(name));
        }
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/list-merchant-share-product", "getShareProductList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<RepertoryProductBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        RepertoryProductBean result = gson.fromJson(data, RepertoryProductBean.class);
                        responseBean.setData(result);
                    }
                    // Any parseable reply reaches onSuccess, success or not; the caller decides by
                    // isSuccess.
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * @param context
     * @param merchantId  合作方商户ID
     * @param page        列表页码，拼接在请求地址末尾
     * @param callback
     */
    public static void getShareMyProductList(Context context,
                                             int merchantId, int page, final OnHttpAgentCallback<ResponseBean<ShareProductBean>> callback) {
        // Sends no token or user fields and does no session lookup, so it has no early return; any
        // parseable reply reaches onSuccess.
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(merchantId));
        // The page number goes into the path rather than the body, so page 3 makes the address end
        // in /3.
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/list-merchant-product/" + page, "getShareMyProductList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<ShareProductBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String str = json.optString("data");
                    if (!TextUtils.isEmpty(str)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        ShareProductBean responseData = gson.fromJson(str, ShareProductBean.class);
                        responseBean.setData(responseData);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * @param context
     * @param merchantId      合作方商户ID
     * @param page            列表页码，拼接在请求地址末尾
     * @param firstLevelId    产品大类 ID
     * @param secondLevelId   产品二类 ID
     * @param thirdLevelId    产品三类 ID
     * @param callback
     */
    public static void getShareProductStateList(Context context,
                                                int merchantId, String firstLevelId, String secondLevelId, String thirdLevelId, int page,
                                                final OnHttpAgentCallback<ResponseBean<ShareProductBean>> callback) {
        // The three category ids are Strings, so null and empty both mean no filter: firstLevelId
        // "5" with secondLevelId "" sends only firstLevelId.
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(merchantId));
        if (!TextUtils.isEmpty(firstLevelId)) {
            params.put("firstLevelId", String.valueOf(firstLevelId));
        }
        if (!TextUtils.isEmpty(secondLevelId)) {
            params.put("secondLevelId", String.valueOf(secondLevelId));
        }
        if (!TextUtils.isEmpty(thirdLevelId)) {
            params.put("thirdLevelId", String.valueOf(thirdLevelId));
        }
        // page is again appended as the last path segment rather than sent as a field.
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/list-merchant-product-state/" + page, "getShareProductStateList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<ShareProductBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String str = json.optString("data");
                    if (!TextUtils.isEmpty(str)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        ShareProductBean responseData = gson.fromJson(str, ShareProductBean.class);
                        responseBean.setData(responseData);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 绑定商户 共享产品列表
     *
     * @param context
     * @param page            列表页码，拼接在请求地址末尾
     * @param shareMerchantId 共享商户ID
     * @param firstLevelId    产品大类 ID
     * @param secondLevelId   产品二类 ID
     * @param thirdLevelId    产品三类 ID
     * @param startIndex      查询开始位置
     * @param pageSize        查询条数
     * @param callback
     */
    public static void getShareMerchantProductList(Context context, int page, int shareMerchantId, String firstLevelId, String secondLevelId, String thirdLevelId,
                                                   int startIndex, int pageSize, final OnHttpAgentCallback<ResponseBean<ShareProductBean>> callback) {
        // Combines the session user's ids with shareMerchantId. Paging is sent two ways, page in
        // the path and startIndex with pageSize in the body, and none of them is checked.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", String.valueOf(user.getSysToken()));
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("shareMerchantId", String.valueOf(shareMerchantId));
        params.put("userType", String.valueOf(user.getIsService()));
        // Category filters follow getShareProductStateList: each key is sent only when its string
        // is non-empty.
        if (!TextUtils.isEmpty(firstLevelId)) {
            params.put("firstLevelId", String.valueOf(firstLevelId));
        }
        if (!TextUtils.isEmpty(secondLevelId)) {
            params.put("secondLevelId", String.valueOf(secondLevelId));
        }
        if (!TextUtils.isEmpty(thirdLevelId)) {
            params.put("thirdLevelId", String.valueOf(thirdLevelId));
        }
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/list-share-merchant-product/" + page, "getShareMerchantProductList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<ShareProductBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String str = json.optString("data");
                    if (!TextUtils.isEmpty(str)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        ShareProductBean responseData = gson.fromJson(str, ShareProductBean.class);
                        responseBean.setData(responseData);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * Adds products to what is shared with shareMerchantId, using the session user's merchant as
     * owner. productIds is one comma-separated string passed through as given, and with no session
     * there is no request and no callback.
     */
    public static void saveShareMerchantProduct(Context context,
                                                int shareMerchantId, String productIds, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("shareMerchantId", String.valueOf(shareMerchantId));
        params.put("productIds", String.valueOf(productIds));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/saveShareMerchantProduct", "saveShareMerchantProduct", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    responseBean.setData(json.optString("data"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * @param context
     * @param shareMerchantId 共享商户ID
     * @param productIds      产品IDs（逗号分隔）
     * @param callback
     */
    public static void deleteShareMerchantProduct(Context context,
                                                  int shareMerchantId, String productIds, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Counterpart of saveShareMerchantProduct that removes the listed products; both send the
        // same three fields and wrap the reply the same way.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("shareMerchantId", String.valueOf(shareMerchantId));
        params.put("productIds", String.valueOf(productIds));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/deleteShareMerchantProduct", "deleteShareMerchantProduct", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    responseBean.setData(json.optString("data"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * @param context
     * @param merchantId      当前商户ID
     * @param shareMerchantId 共享商户ID
     * @param callback
     */
    public static void postDeleteAllShareMerchantProduct(Context context, int merchantId, int shareMerchantId, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Takes merchantId from the caller instead of the session, so it runs even with no
        // logged-in user and has no early return.
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(merchantId));
        params.put("shareMerchantId", String.valueOf(shareMerchantId));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/deleteMerchantShareAllProduct", "postDeleteAllShareMerchantProduct", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    responseBean.setData(json.optString("data"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * Changes the shelf state of the listed products for the session user's merchant. productIds
     * is put in without String.valueOf, so null stays null in the map, and state is sent as
     * decimal text, 1 becoming "1".
     */
    public static void postChangeShareProductState(Context context, String productIds, int state, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("productIds", productIds);
        params.put("state", String.valueOf(state));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/changeStateIndexProduce", "postChangeShareProductState", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    responseBean.setData(json.optString("data"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 产品上下架
     *
     * @param context
     * @param productIds 产品id
     * @param costPrices 成本价
     * @param salePrices 销售价
     * @param state      操作 0 下架， 1上架
     * @param callback
     */
    public static void postRepertoryUpDownProduct(Context context, String productIds,
                                                  String costPrices, String salePrices, int state,
                                                  final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Besides the four session fields, costPrices and salePrices are each sent only when
        // non-empty, while productIds and state are always sent.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", String.valueOf(user.getSysToken()));
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("userType", String.valueOf(user.getIsService()));
        // productIds is always present; String.valueOf maps null to the text "null".
        params.put("productIds", String.valueOf(productIds));
        if (!TextUtils.isEmpty(costPrices)) {
            params.put("costPrices", String.valueOf(costPrices));
        }
        if (!TextUtils.isEmpty(salePrices)) {
            params.put("salePrices", String.valueOf(salePrices));
        }
        params.put("state", String.valueOf(state));
        // The reply is wrapped whatever its success flag, with data kept as raw text.
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/product/up-down-product", "postRepertoryUpDownProduct", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    responseBean.setData(json.optString("data"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 获取产品分类
     *
     * @param context
     * @param callback
     */
    public static void getProductTypeList(Context context, final OnHttpAgentCallback<ResponseBean<ProductTypeBean>> callback) {
        // Session lookup and silent return work as in the other session-based calls.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        // Unlike those calls it sends getLoginUserType as loginUserType, and no token, user id or
        // userType.
        params.put("loginUserType", String.valueOf(user.getLoginUserType()));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/product/getProductType", "getProductTypeList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<ProductTypeBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        ProductTypeBean result = gson.fromJson(data, ProductTypeBean.class);
                        responseBean.setData(result);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });

    }

    /**
     * Paged distributor list for the session user; startIndex and pageSize are sent as given.
     */
    public static void getMyDistributorList(Context context, int startIndex, int pageSize, final OnHttpAgentCallback<ResponseBean<TeamDistributorBean>> callback) {
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        // sysToken is put in without String.valueOf here, so a missing token stays null in the map
        // instead of becoming "null".
        params.put("sysToken", user.getSysToken());
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("userType", String.valueOf(user.getIsService()));
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/list-merchant-dealer", "getMyDistributorList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<TeamDistributorBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        TeamDistributorBean distributorBean = gson.fromJson(data, TeamDistributorBean.class);
                        responseBean.setData(distributorBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 解除共享商户
     * @param context
     * @param shareMerchantIds
     * @param callback
     */
    public static void deleteShareMerchant(Context context, int shareMerchantIds, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // A single int goes under the key shareMerchantIds as decimal text, so 12 becomes "12";
        // owner is the session user's merchant.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("shareMerchantIds", String.valueOf(shareMerchantIds));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/deleteShareMerchant", "deleteShareMerchant", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    responseBean.setData(json.optString("data"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 我的共享列表
     * @param context
     * @param sysToken
     * @param merchantId
     * @param merchantUserId
     * @param userType
     * @param keyword
     * @param startIndex
     * @param pageSize
     * @param callback
     */
    public static void getMySameList(Context context, String sysToken, int merchantId, int merchantUserId, int userType, String keyword, int startIndex, int pageSize, final OnHttpAgentCallback<ResponseBean<TeamSameBean>> callback) {
        // Takes all identity fields from the caller, so there is no session lookup or early
        // return.
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", sysToken);
        params.put("merchantId", String.valueOf(merchantId));
        params.put("merchantUserId", String.valueOf(merchantUserId));
        params.put("userType", String.valueOf(userType));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", String.valueOf(keyword));
        }

        // Paging is sent only when both values are positive: startIndex 0 with pageSize 10 sends
        // neither key, so a first page requested from index 0 goes out without paging fields.
        if (startIndex > 0 && pageSize > 0) {
            params.put("startIndex", String.valueOf(startIndex));
            params.put("pageSize", String.valueOf(pageSize));
        }
        // The tag reuses getMyDistributorList, so both methods hand VolleyRequest the same tag
        // string.
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/list-merchant-share", "getMyDistributorList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<TeamSameBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        TeamSameBean teamSameBean = gson.fromJson(data, TeamSameBean.class);
                        responseBean.setData(teamSameBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 我的员工列表
     *
     * @param context
     * @param name
     * @param pageNo
     * @param pageSize
     * @param callback
     */
    public static void getMyEmployeeList(Context context, String name, int pageNo, int pageSize, final OnHttpAgentCallback<ResponseBean<SaleInfoResult>> callback) {
        // Paging here uses pageNo instead of startIndex, and name filters only when non-empty.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("sysToken", user.getSysToken());
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("userType", String.valueOf(user.getIsService()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/salesman/list-salesman", "getMyEmployeeList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<SaleInfoResult> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        SaleInfoResult saleInfo = gson.fromJson(data, SaleInfoResult.class);
                        responseBean.setData(saleInfo);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 获取推荐产品列表
     *
     * @param context
     * @param merchantId     商户ID
     * @param merchantUserId 商户用户表ID
     * @param sysToken       用户标识
     * @param userType       登录类型
     * @param startIndex     查询开始位置
     * @param pageSize       查询条数
     * @param sortNumber     数字排序
     * @param sortType       排序方式
     * @param listType       列表标识
     * @param name           产品名称模糊查找
     * @param callback
     */
    public static void getRecommendProductList(Context context, int merchantId, int merchantUserId, String sysToken, int userType, int startIndex, int pageSize, int sortNumber, int sortType, int listType, String name, final OnHttpAgentCallback<ResponseBean<RecommendProductBean>> callback) {
        // All identity and paging fields come from the arguments; only name is optional, and the
        // sort and list fields go out as decimal text without checks.
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(merchantId));
        params.put("merchantUserId", String.valueOf(merchantUserId));
        params.put("sysToken", sysToken);
        params.put("userType", String.valueOf(userType));
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("sortNumber", String.valueOf(sortNumber));
        params.put("sortType", String.valueOf(sortType));
        params.put("listType", String.valueOf(listType));
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/product/list-merchant-product", "getRecommendProductList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<RecommendProductBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        RecommendProductBean recommendProductBean = gson.fromJson(data, RecommendProductBean.class);
                        responseBean.setData(recommendProductBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 获取广告列表
     *
     * @param context
     * @param sysToken
     * @param merchantId
     * @param merchantUserId
     * @param userType
     * @param position       广告位置：shouye，mendian，hudong，tuiguang，xuetang
     * @param callback
     */
    public static void getBannerList(Context context, String sysToken, int merchantId, int merchantUserId, int userType, final String position, final OnHttpAgentCallback<ResponseBean<BannerBean>> callback) {
        // Identity comes from the arguments with no checks or session lookup; position is sent
        // exactly as passed.
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", sysToken);
        params.put("merchantId", String.valueOf(merchantId));
        params.put("merchantUserId", String.valueOf(merchantUserId));
        params.put("userType", String.valueOf(userType));
        params.put("position", position);
        // Appending position to the tag gives each banner position its own tag, for example
        // getBannerList_hudong.
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/home/banner", "getBannerList_" + position, params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<BannerBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        BannerBean bannerBean = gson.fromJson(data, BannerBean.class);
                        responseBean.setData(bannerBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }


    /**
     * 推广素材 编辑
     *
     * @param context
     * @param sysToken
     * @param merchantId
     * @param merchantUserId
     * @param userType
     * @param articleId      推广素材ID
     * @param number         产品数量
     * @param productIds     产品IDs（逗号分隔）
     * @param callback
     */
    public static void postArticleRecommend(Context context, String sysToken, int merchantId, int merchantUserId, int userType, int articleId, String number, List<String> productIds, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Updates a promotion article's product list; number is a String sent as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("sysToken", sysToken);
        params.put("merchantId", String.valueOf(merchantId));
        params.put("merchantUserId", String.valueOf(merchantUserId));
        params.put("userType", String.valueOf(userType));
        params.put("articleId", String.valueOf(articleId));
        // TextUtils.join iterates the list, so productIds must not be null; ["3", "8"] becomes
        // "3,8" and an empty list gives an empty string.
        params.put("productIds", TextUtils.join(",", productIds));
        params.put("number", number);
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/articleRecommended/update-articleRecommended", "postArticleRecommend", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    // Only success and info are kept; data in the reply is not read.
                    responseBean.setInfo(json.optString("info"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }


    /**
     * 发货类型
     *
     * @param context
     * @param orderId
     * @param sendType            发货类型
     * @param callback
     */
    public static void sendGoodType(final Context context, String orderId,String sendType, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Sets the delivery type of one order for the session user; sendType and orderId go in as
        // given and only success and info come back.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("sysToken", user.getSysToken());
        params.put("userType", String.valueOf(user.getIsService()));
        params.put("sendType", sendType);
        params.put("orderId", orderId);

        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/order/choice-sendType", "sendGoodType", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 发货订单物流信息
     *
     * @param context
     * @param orderId
     * @param logisticsName       物流公司名称
     * @param logisticsNo         物流单号
     * @param logisticsCode       物流公司编号
     * @param callback
     */
    public static void sendGoodLogistics(final Context context, String orderId, String logisticsName, String logisticsNo, String logisticsCode, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Records shipping details for an order; orderId is always sent, while the three logistics
        // fields are each dropped when empty.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("sysToken", user.getSysToken());
        params.put("userType", String.valueOf(user.getIsService()));
        params.put("orderId", orderId);
        if (!TextUtils.isEmpty(logisticsName)) {
            params.put("logisticsName", logisticsName);
        }
        if (!TextUtils.isEmpty(logisticsNo)) {
            params.put("logisticsNo", logisticsNo);
        }
        if (!TextUtils.isEmpty(logisticsCode)) {
            params.put("logisticsCode", logisticsCode);
        }
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/order/send-orderInfo", "sendGoodLogistics", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 校验商户是否已经共享
     * @param context
     * @param phone  商户手机号
     * @param callback
     */
    public static void sendCheckPhone(final Context context, String phone, final OnHttpAgentCallback<ResponseBean<SamePhoneBean>> callback) {
        // Checks a phone against the current merchant, whose id goes in as shareMerchantId; the
        // reply's data becomes a SamePhoneBean.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        // phone goes through String.valueOf, so null becomes "null".
        params.put("phone", String.valueOf(phone));
        params.put("shareMerchantId", String.valueOf(user.getMerchantId()));

        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/check-phone", "sendCheckPhone", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<SamePhoneBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        SamePhoneBean samePhoneBean = gson.fromJson(data, SamePhoneBean.class);
                        responseBean.setData(samePhoneBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }


    /**
     * 工厂产品列表
     * @param context
     * @param sortType 排序方式
     * @param sortNumber 数字排序
     * @param listType 列表标识
     * @param name 产品名称模糊搜索
     * @param firstTypeId 产品大类id，大于0时传
     * @param secondTypeId 产品二类id，大于0时传
     * @param thirdTypeId 产品三类id，大于0时传
     * @param startIndex 列表开始位置
     * @param pageSize 列表中条数
     * @param callback
     */
    public static void getFactoryProductList(Context context, int sortType, int sortNumber, int listType, String name, int firstTypeId, int secondTypeId, int thirdTypeId, int startIndex, int pageSize, final OnHttpAgentCallback<ResponseBean<FactoryProductBean>> callback) {
        // Factory product list with optional filters for the session user. Sort, list and paging
        // fields are always sent.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", String.valueOf(user.getSysToken()));
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("userType", String.valueOf(user.getIsService()));
        // name is kept only when non-empty and each type id only when above 0: firstTypeId 4 with
        // secondTypeId 0 and thirdTypeId -1 sends firstTypeId alone.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (firstTypeId > 0) {
            params.put("firstTypeId", String.valueOf(firstTypeId));
        }
        if (secondTypeId > 0) {
            params.put("secondTypeId", String.valueOf(secondTypeId));
        }
        if (thirdTypeId > 0) {
            params.put("thirdTypeId", String.valueOf(thirdTypeId));
        }
        params.put("sortType", String.valueOf(sortType));
        params.put("sortNumber", String.valueOf(sortNumber));
        params.put("startIndex", String.valueOf(startIndex));
        params.put("listType", String.valueOf(listType));
        params.put("pageSize", String.valueOf(pageSize));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/product/list-factory-product", "getFactoryProductList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<FactoryProductBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        FactoryProductBean factoryProductBean = gson.fromJson(data, FactoryProductBean.class);
                        responseBean.setData(factoryProductBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 工厂产品上下架
     * @param context
     * @param productIds 产品id
     * @param costPrices 成本价
     * @param salePrices 销售价
     * @param state 操作 0 下架， 1上架
     * @param callback
     */
    public static void postFactoryProductUpAndDown(Context context, String productIds, String costPrices, String salePrices, int state, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Same endpoint as setOperateProduct, but here prices are added only when non-empty,
        // whereas setOperateProduct always sends both.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("sysToken", user.getSysToken());
        params.put("userType", String.valueOf(user.getIsService()));
        params.put("state", String.valueOf(state));
        params.put("productIds", productIds);

        if (!TextUtils.isEmpty(costPrices)) {
            params.put("costPrices", costPrices);
        }

        if (!TextUtils.isEmpty(salePrices)) {
            params.put("salePrices", salePrices);
        }

        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/product/operation-product", "postFactoryProductUpAndDown", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    // The reply's data is copied into the bean as raw text before onSuccess.
                    responseBean.setData(json.optString("data"));

                    String data = json.optString("data");

                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 银联开始订单
     * @param context
     * @param orderId 订单ID
     * @param msgType 订单类型
     * @param callback
     */
    public static void postUnionPayOrder(Context context, String orderId, int msgType, final OnHttpAgentCallback<ResponseBean<UnionPayBean>> callback) {
        // Starts a payment for orderId on behalf of the session user; msgType travels as decimal
        // text and the reply's data is parsed into the payment bean.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("sysToken", user.getSysToken());
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("userType", String.valueOf(user.getIsService()));
        params.put("orderId", String.valueOf(orderId));
        params.put("msgType", String.valueOf(msgType));
        // This endpoint and the result query below are the only ones here outside the /api path.
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/publicPay/order", "postUnionPayOrder", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<UnionPayBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        UnionPayBean unionPayBean = gson.fromJson(data, UnionPayBean.class);
                        responseBean.setData(unionPayBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 查询银联订单结果
     * @param context
     * @param orderId 订单id
     * @param callback
     */
    public static void getUnionPayOrderResult(Context context, String orderId, final OnHttpAgentCallback<ResponseBean<UnionPayBean>> callback) {
        // Queries a payment result for orderId; fields match postUnionPayOrder without msgType,
        // and the reply is parsed into the same bean type.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("sysToken", user.getSysToken());
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("userType", String.valueOf(user.getIsService()));
        params.put("orderId", String.valueOf(orderId));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/publicPay/orderQuery", "getUnionPayOrderResult", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<UnionPayBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        UnionPayBean unionPayBean = gson.fromJson(data, UnionPayBean.class);
                        responseBean.setData(unionPayBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * Sends an empty field map with no session lookup, so the request carries no user fields and
     * runs whether or not anyone is logged in.
     */
    public static void getAddressList(Context context, final OnHttpAgentCallback<ResponseBean<AddressModel>> callback) {
        Map<String, String> params = new HashMap<>();
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/util/list-address", "getAddressList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                try {
                    ResponseBean<AddressModel> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(s);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        AddressModel addressModel = gson.fromJson(data, AddressModel.class);
                        responseBean.setData(addressModel);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 产品操作接口
     * @param context
     * @param productIds
     * @param state 1上架， 0下架
     * @param costPrices 成本价
     * @param salePrices 销售价
     * @param callback
     */
    public static void setOperateProduct(Context context, String productIds, int state, String costPrices, String salePrices, final OnHttpAgentCallback<ResponseBean<String>> callback) {
        // Both prices are always sent; String.valueOf turns a null price into the text "null",
        // unlike postFactoryProductUpAndDown, which leaves empty prices out.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("sysToken", user.getSysToken());
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("userType", String.valueOf(user.getIsService()));
        params.put("state", String.valueOf(state));
        params.put("productIds", productIds);
        params.put("costPrices", String.valueOf(costPrices));
        params.put("salePrices", String.valueOf(salePrices));

        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/product/operation-product", "setOperateProduct", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<String> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    responseBean.setData(json.optString("data"));

                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * 我的邀请列表
     * @param context
     * @param startIndex
     * @param pageSize
     * @param callback
     */
    public static void getInviteFriendList(Context context, int startIndex, int pageSize, final OnHttpAgentCallback<ResponseBean<InviteFriendBean>> callback) {
        // Paged list of invited merchants; saasId comes from the session user's getSaasOperatorId,
        // and paging goes out unchecked.
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("sysToken", user.getSysToken());
        params.put("saasId", String.valueOf(user.getSaasOperatorId()));
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/list-invite-success-merchant", "getInviteFriendList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<InviteFriendBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        InviteFriendBean inviteFriendBean = gson.fromJson(data, InviteFriendBean.class);
                        responseBean.setData(inviteFriendBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * Fetches invitation poster data with the same token and saasId pair as getInviteFriendList,
     * without paging.
     */
    public static void getInviteMerchantPoster(Context context, final OnHttpAgentCallback<ResponseBean<InvitePosterBean>> callback) {
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("sysToken", user.getSysToken());
        params.put("saasId", String.valueOf(user.getSaasOperatorId()));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/invite-merchant-poster", "getInviteMerchantPoster", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<InvitePosterBean> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        InvitePosterBean invitePosterBean = gson.fromJson(data, InvitePosterBean.class);
                        responseBean.setData(invitePosterBean);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * Fetches the session merchant's shop details and parses data into ShopInfo; only the four
     * standard session fields are sent.
     */
    public static void getShopInfo(Context context, final OnHttpAgentCallback<ResponseBean<ShopInfo>> callback) {
        UserInfo user = SessionUtils.getInstance(context).getLoginUserInfo();
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("sysToken", user.getSysToken());
        params.put("userType", String.valueOf(user.getIsService()));
        VolleyRequest.RequestPost(context, "https://www.shop-service.example/api/merchant/get-merchant-info", "getShopInfo", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String string) {
                try {
                    ResponseBean<ShopInfo> responseBean = new ResponseBean<>();
                    JSONObject json = new JSONObject(string);
                    responseBean.setSuccess(json.optBoolean("success"));
                    responseBean.setInfo(json.optString("info"));
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        ShopInfo shopInfo = gson.fromJson(data, ShopInfo.class);
                        responseBean.setData(shopInfo);
                    }
                    callback.onSuccess(responseBean);
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        });
    }

    /**
     * Builds the address locally with no request; merchantId is turned into text and the format
     * comes from UrlConstant.
     */
    public static String getInviteFriendRegisterUrl(int merchantId) {
        return UrlConstant.getInviteFriendRegisterUrl(String.valueOf(merchantId));
    }

    /**
     * Fixed base address with the http scheme and no trailing slash, the same host as the http
     * link builders above.
     */
    public static String getHost() {
        return "http://www.shop-service.example";
    }
}
