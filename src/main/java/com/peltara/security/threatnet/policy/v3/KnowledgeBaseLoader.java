package com.peltara.security.threatnet.policy.v3;

import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.security.threatnet.kb.AssessmentType;
import com.peltara.security.threatnet.kb.KnowledgeBase;
import com.peltara.security.threatnet.kb.ResponseKind;
import com.peltara.security.threatnet.kb.ThreatClassification;
import com.peltara.utils.Optional;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads assessment elements from the policy XML into a KnowledgeBase.
 */
public class KnowledgeBaseLoader {

    public static final String ELEM_KNOWLEDGEBASE = "knowledgebase";

    /**
     * Populates the supplied knowledge base with assessments parsed from
     * the supplied <code>XmlPullParser</code>. The method does not assume
     * that the supplied parser has yet to be advanced to the point where
     * the contents of the knowledgebase can be parsed. That is to say, the
     * parsing starts from the current position of the supplied parser.
     * @param parser
     *   <code>XmlPullParser</code> from which to parse the policy data
     * @param kb
     *   previously constructed and initialized <code>KnowledgeBase</code> instance
     * @param policyVersion
     *   version of the policy into which to deploy the data
     */
    public static void load(XmlPullParser parser, KnowledgeBase kb, long policyVersion) throws IOException,
            XmlPullParserException {

        // The short form never replaces existing assessments.
        load(parser, kb, policyVersion, false);
    }

    /**
     * Populates the supplied knowledge base with assessments parsed from
     * the supplied <code>XmlPullParser</code>. The method does not assume
     * that the supplied parser has yet to be advanced to the point where
     * the contents of the knowledgebase can be parsed. That is to say, the
     * parsing starts from the current position of the supplied parser.
     * @param parser
     *   <code>XmlPullParser</code> from which to parse the policy data
     * @param kb
     *   previously constructed and initialized <code>KnowledgeBase</code> instance
     * @param policyVersion
     *   version of the policy into which to deploy the data
     * @param replace
     *   passed on to <code>KnowledgeBase.addAssessment</code> for each assessment
     */
    public static void load(XmlPullParser parser, KnowledgeBase kb, long policyVersion, boolean replace)
            throws IOException, XmlPullParserException {

        // Stops at the closing knowledgebase tag or at end of document. Any element other than
        // assessment is skipped.
        int event;
        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (parser.getName().equals("assessment")) {
                    loadAssessment(parser, kb, policyVersion, replace);
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals(ELEM_KNOWLEDGEBASE)) {
                    break;
                }
            }
        } while (event != XmlPullParser.END_DOCUMENT);

    }

    public static void loadAssessment(XmlPullParser parser, KnowledgeBase kb, long policyVersion)
            throws IOException, XmlPullParserException {
        // The short form never replaces existing assessments.
        loadAssessment(parser, kb, policyVersion, false);
    }

    /**
     * The parser must be on an assessment start tag. The assessment is added to kb only when its
     * closing tag is reached. If the document ends first, nothing is added.
     */
    public static void loadAssessment(XmlPullParser parser, KnowledgeBase kb, long policyVersion, boolean replace)
            throws IOException, XmlPullParserException {

        int event;
        Assessment assessment = new Assessment();
        // The id attribute is required, because Integer.parseInt throws NumberFormatException on a
        // missing or non-numeric value.
        assessment.setId(Integer.parseInt(parser.getAttributeValue("", "id")));
        assessment.setPolicyVersion(policyVersion);

        do {
            event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                // A child id element, if present, overrides the id attribute read above.
                if (parser.getName().equals("id")) {
                    assessment.setId(Integer.parseInt(parser.nextText()));
                } else if (parser.getName().equals("code_family_version_name")) {
                    assessment.setCodeFamilyVersionName(Optional.of(parser.nextText()));
                } else if (parser.getName().equals("code_family_id")) {
                    assessment.setCodeFamilyId(Optional.of(Long.parseLong(parser.nextText())));
                } else if (parser.getName().equals("code_family_name")) {
                    assessment.setCodeFamilyName(Optional.of(parser.nextText()));
                } else if (parser.getName().equals("linked_assessment_id")) {
                    // The linked_assessment_id element is stored as the documenting assessment id.
                    assessment.setDocumentingAssessmentId(Optional.of(Long.parseLong(parser.nextText())));
                } else if (parser.getName().equals("type")) {
                    assessment.setType(AssessmentType.create(parser.nextText()));
                } else if (parser.getName().equals("name")) {
                    assessment.setName(parser.nextText());
                } else if (parser.getName().equals("classification")) {
                    // prefer alt_id, fall back to id
                    String attrValue = parser.getAttributeValue("", "alt_id");
                    if (attrValue == null){
                        attrValue = parser.getAttributeValue("", "id");
                    }
                    // Throws NumberFormatException if neither alt_id nor id is present or numeric.
                    int classificationId = Integer.parseInt(attrValue);

                    assessment.setClassification(ThreatClassification.create(parser.nextText(), classificationId));
                } else if (parser.getName().equals("platform")) {
                    assessment.setPlatform(parser.nextText());
                } else if (parser.getName().equals("tag")) {
                    assessment.setTag(parser.nextText());
                } else if (parser.getName().equals("variant")) {
                    assessment.setVariant(parser.nextText());
                } else if (parser.getName().equals("severity")) {
                    assessment.setSeverity(new Assessment.Severity(Integer.parseInt(parser.nextText())));
                } else if (parser.getName().equals("response")) {
                    String ResponseKindIdString = parser.getAttributeValue("", "id");

                    // The response id attribute is required in the same way as the assessment id.
                    int responseKindId = Integer.parseInt(ResponseKindIdString);
                    assessment.setResponse(ResponseKind.create(parser.nextText(), responseKindId));
                } else if (parser.getName().equals("summary")) {
                    // The text of summary and details is consumed and discarded. nextText also
                    // moves past the closing tag.
                    parser.nextText();
                } else if (parser.getName().equals("details")) {
                    parser.nextText();
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals("assessment")) {
                    kb.addAssessment(assessment, replace);
                    break;
                }
            }
        } while (event != XmlPullParser.END_DOCUMENT);
    }

}
