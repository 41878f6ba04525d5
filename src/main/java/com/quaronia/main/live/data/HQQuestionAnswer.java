/*
 * Builds a flat, primitive-field view of a QuestionAnswerMessage. fromResponse copies ids and
 * values, turning each missing number into -1, converts each option message with
 * QuestionOption.fromMessage, and maps the type and status strings to int codes.
 */
package com.quaronia.main.live.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuestionAnswerMessage;
import unnamed.QuestionOption;
import unnamed.QuestionOptionMessage;

public class HQQuestionAnswer {

    @Type
    public int type;
    @Status
    public int status;
    public long questionId;  // 问题id
    public long answerId;
    public long startValue;  // 开始的值
    public long endValue;  // 结尾的值
    public int rank;  // 排名
    public long extraValue;  // 附加值
    public int limit;
    public String title;  // 标题
    public String description;  // 问题描述
    public String subtitle;  // 字幕
    public List<QuestionOption> answers;  // 答案列表
    public long timeLimit;  // 时间限制
    public long countDown;  // 倒计时

    public static HQQuestionAnswer fromResponse(QuestionAnswerMessage response) {
        HQQuestionAnswer answer = new HQQuestionAnswer();
        // Missing boxed numbers become -1L, so -1 marks absence; for example, a message without
        // answerId gives answerId -1.
        answer.questionId = response.questionId != null ? response.questionId : -1L;
        answer.answerId = response.answerId != null ? response.answerId : -1L;
        answer.startValue = response.startValue != null ? response.startValue : -1L;
        answer.endValue = response.endValue != null ? response.endValue : -1L;
        answer.description = response.description;
        // answers stays null when options are null or empty, so callers must check for null rather
        // than for an empty list.
        if (response.options != null && response.options.size() != 0) {
            answer.answers = new ArrayList<>();
            for (QuestionOptionMessage item : response.options) {
                answer.answers.add(QuestionOption.fromMessage(item));
            }
        }
        answer.timeLimit = response.timeLimit != null ? response.timeLimit : -1L;
        answer.countDown = response.countDown != null ? response.countDown : -1L;
        // limit is the exception: when it is missing it defaults to 10, not -1.
        answer.limit = response.limit != null ? response.limit : 10;
        // question maps to 0 and display_answer to 1; an unknown or missing type leaves type at 0,
        // which cannot be told apart from question.
        if (response.type != null) {
            switch (response.type) {
                case "question":
                    answer.type = 0;
                    break;
                case "display_answer":
                    answer.type = 1;
                    break;
                default:
                    break;
            }
        }
        // join maps to 0, cantjoin and notjoin both to 1, out to 2 and pass to 3; other or missing
        // values leave status at 0, the same as join.
        if (response.status != null) {
            switch (response.status) {
                case "join":
                    answer.status = 0;
                    break;
                case "cantjoin":
                case "notjoin":
                    answer.status = 1;
                    break;
                case "out":
                    answer.status = 2;
                    break;
                case "pass":
                    answer.status = 3;
                    break;
                default:
                    break;
            }
        }
        // rank is an int, so a missing rank becomes the int -1 rather than -1L.
        answer.rank = response.rank != null ? response.rank : -1;
        return answer;
    }

    public @interface Type {
    }

    public @interface Status {
    }
}
