/*
 * Request extending BaseRequest that fixes an int type at construction.
 */
package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

public class QuestionTypeRequest extends BaseRequest {
	private int type;

	public QuestionTypeRequest(int type) {
		this.type = type;
	}
}
