/*
 * Mirrors the report template JSON kept as a raw resource, nesting baseData, then detailData, then
 * twenty-four lists of small text records. Each list getter returns the stored list itself, and a
 * list stays null until filled. The records mix describes, type, id and nebula fields, with one
 * shape holding advice and analysis text instead; all values are strings, so ids and types compare
 * as text.
 */
package com.belvotor.aicare.entity;

import java.util.List;

/**
 * 报告模板数据（res/raw/basicinfo）
 * {"baseData":{"detailData":{"s_diMsg":[{"id":"1","describes":"...","nebula":"..."}],...,"c_prbMsg":[{"describes":"...","type":"..."}]}}}
 * s_开头的是单次报告的模板，c_开头的是周报（统计）的模板
 */
public class TemplateDataGsonBean {

    /**
     * Root node; null until filled, so callers check it before going down to detailData.
     */
    private BaseDataBean baseData;

    public BaseDataBean getBaseData() {
        return baseData;
    }

    /**
     * Only wraps detailData, matching the second level of the JSON.
     */
    public static class BaseDataBean {
        private DetailDataBean detailData;

        public DetailDataBean getDetailData() {
            return detailData;
        }

        /**
         * Each field name matches a key in the resource, underscores included; renaming a field
         * stops its key from filling it.
         */
        public static class DetailDataBean {
            /**
             * Twelve s_ lists come first, then twelve c_ lists; each is null until filled, so
             * loops over them must guard the null case.
             */
            private List<SDiMsgBean> s_diMsg;
            private List<SFaMsgBean> s_faMsg;
            private List<SFacMsgBean> s_facMsg;
            private List<SCcMsgBean> s_ccMsg;
            private List<SDwMsgBean> s_dwMsg;
            private List<SSeaMsgBean> s_seaMsg;
            private List<STimeMsgBean> s_timeMsg;
            private List<SSyMsgBean> s_syMsg;
            private List<SSdMsgBean> s_sdMsg;
            private List<STptMsgBean> s_tptMsg;
            private List<SWtrMsgBean> s_wtrMsg;
            private List<SAtMsgBean> s_atMsg;
            private List<CBsMsgBean> c_bsMsg;
            private List<CCdMsgBean> c_cdMsg;
            private List<CFatsMsgBean> c_fatsMsg;
            private List<CHdMsgBean> c_hdMsg;
            private List<CMhMsgBean> c_mhMsg;
            private List<CSeaMsgBean> c_seaMsg;
            private List<CSfnMsgBean> c_sfnMsg;
            private List<CSmyMsgBean> c_smyMsg;
            private List<CTptMsgBean> c_tptMsg;
            private List<CTimeMsgBean> c_timeMsg;
            private List<CWtrMsgBean> c_wtrMsg;
            private List<CPrbMsgBean> c_prbMsg;

            /**
             * Returns the live list; sorting or removing entries through it changes what every
             * later caller of this getter sees.
             */
            public List<SDiMsgBean> getS_diMsg() {
                return s_diMsg;
            }

            public List<SFaMsgBean> getS_faMsg() {
                return s_faMsg;
            }

            public List<SFacMsgBean> getS_facMsg() {
                return s_facMsg;
            }

            public List<SCcMsgBean> getS_ccMsg() {
                return s_ccMsg;
            }

            public List<SDwMsgBean> getS_dwMsg() {
                return s_dwMsg;
            }

            public List<SSeaMsgBean> getS_seaMsg() {
                return s_seaMsg;
            }

            public List<STimeMsgBean> getS_timeMsg() {
                return s_timeMsg;
            }

            public List<SSyMsgBean> getS_syMsg() {
                return s_syMsg;
            }

            public List<SSdMsgBean> getS_sdMsg() {
                return s_sdMsg;
            }

            public List<STptMsgBean> getS_tptMsg() {
                return s_tptMsg;
            }

            public List<SWtrMsgBean> getS_wtrMsg() {
                return s_wtrMsg;
            }

            public List<SAtMsgBean> getS_atMsg() {
                return s_atMsg;
            }

            public List<CBsMsgBean> getC_bsMsg() {
                return c_bsMsg;
            }

            public List<CCdMsgBean> getC_cdMsg() {
                return c_cdMsg;
            }

            public List<CFatsMsgBean> getC_fatsMsg() {
                return c_fatsMsg;
            }

            public List<CHdMsgBean> getC_hdMsg() {
                return c_hdMsg;
            }

            public List<CMhMsgBean> getC_mhMsg() {
                return c_mhMsg;
            }

            public List<CSeaMsgBean> getC_seaMsg() {
                return c_seaMsg;
            }

            public List<CSfnMsgBean> getC_sfnMsg() {
                return c_sfnMsg;
            }

            public List<CSmyMsgBean> getC_smyMsg() {
                return c_smyMsg;
            }

            public List<CTptMsgBean> getC_tptMsg() {
                return c_tptMsg;
            }

            public List<CTimeMsgBean> getC_timeMsg() {
                return c_timeMsg;
            }

            public List<CWtrMsgBean> getC_wtrMsg() {
                return c_wtrMsg;
            }

            public List<CPrbMsgBean> getC_prbMsg() {
                return c_prbMsg;
            }

            /**
             * Record with an id, a description and a nebula string; among the single-report shapes
             * only this one and SSyMsgBean carry nebula.
             */
            public static class SDiMsgBean {
                private String id;
                private String describes;
                private String nebula;

                /**
                 * Ids are text, so "10".compareTo("9") is negative; parse them before ordering by
                 * number.
                 */
                public String getId() {
                    return id;
                }

                public String getDescribes() {
                    return describes;
                }

                public String getNebula() {
                    return nebula;
                }
            }

            /**
             * An id and a description with no type, so entries are picked by id or by position.
             */
            public static class SFaMsgBean {
                private String id;
                private String describes;

                public String getId() {
                    return id;
                }

                public String getDescribes() {
                    return describes;
                }
            }

            /**
             * Same shape as SFaMsgBean but a distinct class, so lists of the two types cannot be
             * assigned to each other.
             */
            public static class SFacMsgBean {
                private String id;
                private String describes;

                public String getId() {
                    return id;
                }

                public String getDescribes() {
                    return describes;
                }
            }

            /**
             * Carries id, description and type, so an entry can be found by either key; nothing
             * here keeps ids unique.
             */
            public static class SCcMsgBean {
                private String id;
                private String describes;
                private String type;

                public String getId() {
                    return id;
                }

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Same id, description and type trio as SCcMsgBean.
             */
            public static class SDwMsgBean {
                private String id;
                private String describes;
                private String type;

                public String getId() {
                    return id;
                }

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Description with a type and no id; the pair matches the fields of the season
             * description table row.
             */
            public static class SSeaMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Description plus type, the same pair the time description table stores.
             */
            public static class STimeMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Holds an id and a nebula string but no description, unlike SDiMsgBean which has all
             * three.
             */
            public static class SSyMsgBean {
                private String id;
                private String nebula;

                public String getId() {
                    return id;
                }

                public String getNebula() {
                    return nebula;
                }
            }

            /**
             * The only shape here without describes: it holds advice, analysis and forming-reason
             * text plus s_id, its one key-like field.
             */
            public static class SSdMsgBean {
                private String advise;
                private String analysis;
                private String forming_reason;
                private String s_id;

                public String getAdvise() {
                    return advise;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public String getForming_reason() {
                    return forming_reason;
                }

                public String getS_id() {
                    return s_id;
                }
            }

            /**
             * Temperature description with its type, the same pair stored per row in the
             * temperature description table.
             */
            public static class STptMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Weather description with its type, matching the columns of the weather description
             * table.
             */
            public static class SWtrMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Only a description: with no id or type, an entry can be chosen only by its place in
             * the list or by its text.
             */
            public static class SAtMsgBean {
                private String describes;

                public String getDescribes() {
                    return describes;
                }
            }

            /**
             * Description and type; no c_ record has an id, so type is the only lookup key
             * wherever it is present.
             */
            public static class CBsMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                /**
                 * Type is text; compare it with equals, since == checks identity and can miss
                 * equal strings.
                 */
                public String getType() {
                    return type;
                }
            }

            /**
             * Same description and type pair as CBsMsgBean, in its own class.
             */
            public static class CCdMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Description and type; several entries may share one type, and nothing here prevents
             * it.
             */
            public static class CFatsMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Another description and type record for the weekly templates.
             */
            public static class CHdMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * The only c_ shape without a type; its single description field matches the one text
             * column of the mental description table.
             */
            public static class CMhMsgBean {
                private String describes;

                public String getDescribes() {
                    return describes;
                }
            }

            /**
             * Weekly counterpart of SSeaMsgBean with the same two fields; the classes are
             * distinct, so their lists cannot be mixed.
             */
            public static class CSeaMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Description and type, read through getters only; the class sets no value itself.
             */
            public static class CSfnMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Description and type pair; a null type makes type.equals(...) throw
             * NullPointerException, so call equals on the known string instead.
             */
            public static class CSmyMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Weekly temperature text by type, the same pair held by STptMsgBean.
             */
            public static class CTptMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Weekly time text by type, with the same fields as STimeMsgBean.
             */
            public static class CTimeMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Weekly weather text by type, with the same fields as SWtrMsgBean.
             */
            public static class CWtrMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Element of the last list: description and type, the pair the problem description
             * table keeps per row.
             */
            public static class CPrbMsgBean {
                private String describes;
                private String type;

                public String getDescribes() {
                    return describes;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
