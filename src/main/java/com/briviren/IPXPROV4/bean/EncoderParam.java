/*
 * Wraps the list of EncoderParamData items, one for each stream; the list is kept as given and is
 * null until setData is called.
 */
package com.briviren.IPXPROV4.bean;

import java.util.List;

public class EncoderParam {
    /*  name=AVstream
        type=encodec_format
        "data": [
        ]
        "stream_id": 0,
        "base_cap": 编码格式基本能力数据

  @stream_id:当前编码码流，0：主码流；1：子码流；2：第三码流
  @base_cap:参考编解码格式描述

*/

    private List<EncoderParamData> data;

    public void setData(List<EncoderParamData> data) {
        this.data = data;
    }
    public List<EncoderParamData> getData() {
        return data;
    }
}
